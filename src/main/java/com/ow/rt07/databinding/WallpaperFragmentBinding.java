/*
 * Inflates wallpaper_fragment and holds its two segment buttons, a search button, a ViewPager2 and
 * an included banner layout, which it wraps in a nested BottomNatvieViewBinding rather than a
 * plain view. bind finds the four direct views in order, then binds the included layout by passing
 * its root to BottomNatvieViewBinding.bind. The outer binding is built only after both steps
 * succeed.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for wallpaper_fragment: the wallpapers tab with its static/live segment and pager.
 */
public final class WallpaperFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnWallpaper;

    @NonNull
    public final Button btnLive;

    @NonNull
    public final ImageButton btnSearch;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Holds a second binding rather than a view, so the banner's children are reached through that
     * nested object.
     */
    @NonNull
    public final BottomNatvieViewBinding bannerView;

    private WallpaperFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnWallpaper, @NonNull Button btnLive, @NonNull ImageButton btnSearch, @NonNull ViewPager2 viewPager, @NonNull BottomNatvieViewBinding bannerView) {
        this.rootView = rootView;
        this.btnWallpaper = btnWallpaper;
        this.btnLive = btnLive;
        this.btnSearch = btnSearch;
        this.viewPager = viewPager;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the call returns this layout's root; addView does the
        // attaching when asked and needs a non-null parent.
        View root = inflater.inflate(R.layout.wallpaper_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperFragmentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.btnWallpaper;
            Button btnWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (btnWallpaper == null) {
                break missingId;
            }

            id = R.id.btnLive;
            Button btnLive = ViewBindings.findChildViewById(rootView, id);
            if (btnLive == null) {
                break missingId;
            }

            id = R.id.btnSearch;
            ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
            if (btnSearch == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bannerView;
            // Looked up as a plain View because it is the root of an included layout; its own type
            // is left to the nested bind.
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // Runs after the null check, so the nested bind always receives a view; anything it
            // throws is not caught here and propagates out of this bind.
            BottomNatvieViewBinding binding_bannerView = BottomNatvieViewBinding.bind(bannerView);

            return new WallpaperFragmentBinding((ConstraintLayout) rootView, btnWallpaper, btnLive, btnSearch, viewPager, binding_bannerView);
        }
        // The label block covers only the four direct views and the banner root; a failure inside
        // the nested bind never reaches this message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
