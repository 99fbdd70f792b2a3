/*
 * Gives the favourites layout typed fields, and is built only through inflate or bind. bind checks
 * btnIAP, the three segment buttons, the pager and the banner in that order, throwing at the first
 * missing one. The banner is not stored as a plain view but wrapped in a BottomNatvieViewBinding,
 * so callers reach its children through that nested binding.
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
 * Binding for favorite_fragment: the favourites tab with its three segment buttons and pager.
 */
public final class FavoriteFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnIAP;

    @NonNull
    public final Button btnRingtones;

    @NonNull
    public final Button btnWallpaper;

    @NonNull
    public final Button btnLive;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * A nested binding built from the view found under the bannerView id, not the view itself.
     */
    @NonNull
    public final BottomNatvieViewBinding bannerView;

    private FavoriteFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnIAP, @NonNull Button btnRingtones, @NonNull Button btnWallpaper, @NonNull Button btnLive, @NonNull ViewPager2 viewPager, @NonNull BottomNatvieViewBinding bannerView) {
        this.rootView = rootView;
        this.btnIAP = btnIAP;
        this.btnRingtones = btnRingtones;
        this.btnWallpaper = btnWallpaper;
        this.btnLive = btnLive;
        this.viewPager = viewPager;
        this.bannerView = bannerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the returned tree is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FavoriteFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach stays false so bind gets the inflated root. The manual addView that follows needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.favorite_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FavoriteFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup sets id before searching, so a break leaves the block with the id of the
        // view that was not found.
        missingId: {
            id = R.id.btnIAP;
            ImageButton btnIAP = ViewBindings.findChildViewById(rootView, id);
            if (btnIAP == null) {
                break missingId;
            }

            id = R.id.btnRingtones;
            Button btnRingtones = ViewBindings.findChildViewById(rootView, id);
            if (btnRingtones == null) {
                break missingId;
            }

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

            id = R.id.viewPager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bannerView;
            // Found as a plain View because the nested binding wraps it, and that binding is built
            // only after the null check.
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // The included layout is bound here; any check on its own children is up to
            // BottomNatvieViewBinding.bind.
            BottomNatvieViewBinding binding_bannerView = BottomNatvieViewBinding.bind(bannerView);

            // All six children exist here, and the cast requires a ConstraintLayout root.
            return new FavoriteFragmentBinding((ConstraintLayout) rootView, btnIAP, btnRingtones, btnWallpaper, btnLive, viewPager, binding_bannerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
