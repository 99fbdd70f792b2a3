/*
 * Binds the two child views of R.layout.activity_detail_wallpaper, an ImageButton and a
 * ViewPager2, to final fields. The inflate overloads create the tree and pass its root to bind.
 * bind finds both children by id and constructs the binding only if both exist; otherwise it
 * throws a NullPointerException naming the first missing id. getRoot returns the root, which must
 * be a ConstraintLayout.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ow.rt07.R;

public final class ActivityDetailWallpaperBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBackDetailWallpaper;

    @NonNull
    public final ViewPager2 detailWallpaperViewpager;

    private ActivityDetailWallpaperBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnBackDetailWallpaper, @NonNull ViewPager2 detailWallpaperViewpager) {
        this.rootView = rootView;
        this.btnBackDetailWallpaper = btnBackDetailWallpaper;
        this.detailWallpaperViewpager = detailWallpaperViewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attachment happens in the addView below when
        // requested, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_detail_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDetailWallpaperBinding bind(@NonNull View rootView) {
        // Set before each lookup. If detail_wallpaper_viewpager is absent, id equals
        // R.id.detail_wallpaper_viewpager at the break, and the exception message names that
        // resource.
        int id;
        missingId: {
            // The layout ids use underscores while the field names are camel case, so it is these
            // R.id constants, not the field names, that must match the layout.
            id = R.id.btn_back_detail_wallpaper;
            ImageButton btnBackDetailWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (btnBackDetailWallpaper == null) {
                break missingId;
            }

            id = R.id.detail_wallpaper_viewpager;
            ViewPager2 detailWallpaperViewpager = ViewBindings.findChildViewById(rootView, id);
            if (detailWallpaperViewpager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // both children were found.
            return new ActivityDetailWallpaperBinding((ConstraintLayout) rootView, btnBackDetailWallpaper,
                    detailWallpaperViewpager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
