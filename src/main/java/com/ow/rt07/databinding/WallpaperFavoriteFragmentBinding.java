/*
 * Inflates wallpaper_favorite_fragment and exposes its list, an empty-state layout, two text views
 * and an image button as non-null fields. Both inflate overloads end in bind, which searches the
 * tree for all five children in a fixed order and builds the binding only once each exists. The
 * first absent child stops the search and is named in a NullPointerException.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for wallpaper_favorite_fragment: a favourite wallpaper grid with its empty view.
 */
public final class WallpaperFavoriteFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView listView;

    /**
     * Typed as ConstraintLayout, so if the view with ID view_empty is another type, the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final ConstraintLayout viewEmpty;

    @NonNull
    public final TextView txtFind;

    @NonNull
    public final TextView txtDes;

    @NonNull
    public final ImageButton btnFindWallpaper;

    private WallpaperFavoriteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listView, @NonNull ConstraintLayout viewEmpty, @NonNull TextView txtFind, @NonNull TextView txtDes, @NonNull ImageButton btnFindWallpaper) {
        this.rootView = rootView;
        this.listView = listView;
        this.viewEmpty = viewEmpty;
        this.txtFind = txtFind;
        this.txtDes = txtDes;
        this.btnFindWallpaper = btnFindWallpaper;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperFavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The returned root is the inflated layout; with attachToParent true it is also added to
        // parent as its last child, and a null parent then throws.
        View root = inflater.inflate(R.layout.wallpaper_favorite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperFavoriteFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            // This lookup uses view_empty, the one underscored ID in the layout, while the others
            // are camel case.
            id = R.id.view_empty;
            ConstraintLayout viewEmpty = ViewBindings.findChildViewById(rootView, id);
            if (viewEmpty == null) {
                break missingId;
            }

            id = R.id.txtFind;
            TextView txtFind = ViewBindings.findChildViewById(rootView, id);
            if (txtFind == null) {
                break missingId;
            }

            id = R.id.txtDes;
            TextView txtDes = ViewBindings.findChildViewById(rootView, id);
            if (txtDes == null) {
                break missingId;
            }

            id = R.id.btnFindWallpaper;
            ImageButton btnFindWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (btnFindWallpaper == null) {
                break missingId;
            }

            // All five children were found at this point, so every public field of the new binding
            // is non-null.
            return new WallpaperFavoriteFragmentBinding((ConstraintLayout) rootView, listView, viewEmpty, txtFind, txtDes, btnFindWallpaper);
        }
        // If several children are missing, only the first in the order listView, view_empty,
        // txtFind, txtDes, btnFindWallpaper is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
