/*
 * Binds an ImageButton and a ViewPager2 from R.layout.activity_live_wallpaper_detail to final
 * fields. The inflate overloads build the tree and pass its root to bind, which finds both
 * children by id. The binding is constructed only when both lookups succeed; otherwise bind throws
 * a NullPointerException naming the first missing id. getRoot returns the root, which bind casts
 * to ConstraintLayout.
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

public final class ActivityLiveWallpaperDetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final ViewPager2 viewPager;

    private ActivityLiveWallpaperDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
            @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLiveWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only, and attachment is left to the addView below.
        // That means attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_live_wallpaper_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveWallpaperDetailBinding bind(@NonNull View rootView) {
        // Set before each lookup. If btnBack is missing, id is R.id.btnBack at the break, so the
        // message names that resource and viewPager is never looked up.
        int id;
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout.
            return new ActivityLiveWallpaperDetailBinding((ConstraintLayout) rootView, btnBack, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
