/*
 * Inflates tutorial_set_wallpaper_fragment and holds its one required RecyclerView next to the
 * ConstraintLayout root. inflate passes the new view to bind, which checks for that list and
 * either builds the binding or throws a NullPointerException naming the ID.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for tutorial_set_wallpaper_fragment: the sheet listing where a wallpaper can be set.
 */
public final class TutorialSetWallpaperFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerViewTutorialSetWallpaper;

    /**
     * Private, so a binding only comes from bind, where both arguments were already checked as
     * non-null.
     */
    private TutorialSetWallpaperFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerViewTutorialSetWallpaper) {
        this.rootView = rootView;
        this.recyclerViewTutorialSetWallpaper = recyclerViewTutorialSetWallpaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TutorialSetWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TutorialSetWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A parent given here shapes the root's layout params even when attachToParent is false;
        // addView is called only when it is true and then needs that parent.
        View root = inflater.inflate(R.layout.tutorial_set_wallpaper_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TutorialSetWallpaperFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recyclerViewTutorialSetWallpaper;
            RecyclerView recyclerViewTutorialSetWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewTutorialSetWallpaper == null) {
                break missingId;
            }

            // rootView is cast rather than searched, because findChildViewById looks only below
            // it.
            return new TutorialSetWallpaperFragmentBinding((ConstraintLayout) rootView, recyclerViewTutorialSetWallpaper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
