/*
 * Inflates setting_fragment and keeps references to a banner layout, an effect image and the
 * settings RecyclerView. Callers obtain the binding through either inflate overload or through
 * bind on an existing view. All three paths reach the private constructor only after every child
 * was found, and otherwise throw naming the missing ID.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for setting_fragment: the settings tab: premium banner and the list of setting rows.
 */
public final class SettingFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * If the view with this ID is not a ConstraintLayout, the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final ConstraintLayout bannerView;

    @NonNull
    public final ImageView imgEffect;

    @NonNull
    public final RecyclerView recyclerViewSetting;

    private SettingFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bannerView, @NonNull ImageView imgEffect, @NonNull RecyclerView recyclerViewSetting) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.imgEffect = imgEffect;
        this.recyclerViewSetting = recyclerViewSetting;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with a null parent and no attaching, so the root gets no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.setting_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is bannerView, imgEffect, recyclerViewSetting; the first one not found ends
        // the block, and its ID is reported.
        missingId: {
            id = R.id.bannerView;
            ConstraintLayout bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.imgEffect;
            ImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
            if (imgEffect == null) {
                break missingId;
            }

            id = R.id.recyclerViewSetting;
            RecyclerView recyclerViewSetting = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewSetting == null) {
                break missingId;
            }

            return new SettingFragmentBinding((ConstraintLayout) rootView, bannerView, imgEffect, recyclerViewSetting);
        }
        // Reached only through break, never after the return, so id always names a view that was
        // not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
