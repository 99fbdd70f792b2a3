/*
 * Inflates set_live_wallpaper_sheet_fragment and exposes its two buttons, btnSet and btnCancel, as
 * non-null fields. inflate feeds the new view to bind, which finds both buttons and builds the
 * binding, or throws naming the first ID it could not find.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for set_live_wallpaper_sheet_fragment: the sheet that confirms setting a live wallpaper.
 */
public final class SetLiveWallpaperSheetFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnSet;

    @NonNull
    public final Button btnCancel;

    private SetLiveWallpaperSheetFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSet, @NonNull Button btnCancel) {
        this.rootView = rootView;
        this.btnSet = btnSet;
        this.btnCancel = btnCancel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetLiveWallpaperSheetFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetLiveWallpaperSheetFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; attaching is done by addView so the method can still
        // return the inflated root, and a null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.set_live_wallpaper_sheet_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetLiveWallpaperSheetFragmentBinding bind(@NonNull View rootView) {
        int id;
        // btnSet is checked before btnCancel, so if both are missing the exception names btnSet.
        missingId: {
            id = R.id.btnSet;
            Button btnSet = ViewBindings.findChildViewById(rootView, id);
            if (btnSet == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            // Reached only once both buttons were found; the root cast fails with
            // ClassCastException if the layout's root is another view type.
            return new SetLiveWallpaperSheetFragmentBinding((ConstraintLayout) rootView, btnSet, btnCancel);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
