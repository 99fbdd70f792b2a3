/*
 * Binds the wallpaper-quality screen's layout to typed, final view references, so callers never
 * call findViewById themselves. Both inflate overloads lead into bind, which looks up ten child
 * views in a fixed order. It builds the binding only when every one of them is present; the first
 * absent id aborts the bind with a NullPointerException that names it. The binding holds no other
 * state: getRoot returns the top ConstraintLayout, and the public fields expose the children found
 * for listeners and text.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * The constructor is private, so instances come only from bind, and every field is non-null once a
 * caller holds one.
 */
public final class ChooseWallpaperQualityFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView btn4k;

    @NonNull
    public final CardView btnFullhd;

    @NonNull
    public final ConstraintLayout constraintLayout6;

    @NonNull
    public final ImageView icPremium;

    @NonNull
    public final ImageView imageView17;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView txt4k;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final TextView txtTitle;

    private ChooseWallpaperQualityFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView btn4k, @NonNull CardView btnFullhd,
            @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView icPremium,
            @NonNull ImageView imageView17, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView14, @NonNull TextView txt4k, @NonNull TextView txtDescription,
            @NonNull TextView txtTitle) {
        this.rootView = rootView;
        this.btn4k = btn4k;
        this.btnFullhd = btnFullhd;
        this.constraintLayout6 = constraintLayout6;
        this.icPremium = icPremium;
        this.imageView17 = imageView17;
        this.linearLayout = linearLayout;
        this.textView14 = textView14;
        this.txt4k = txt4k;
        this.txtDescription = txtDescription;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach. With no parent, the inflater cannot turn the
     * root's layout_ attributes into layout params; a later addView gives the root the container's
     * defaults instead.
     */
    @NonNull
    public static ChooseWallpaperQualityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChooseWallpaperQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view equal to the layout's own root,
        // which bind must search; attach true would return parent instead. Passing parent still
        // lets the root's layout_ attributes become params for it.
        View root = inflater.inflate(R.layout.choose_wallpaper_quality_fragment, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChooseWallpaperQualityFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup leaves this block by break, which skips the constructor and falls through
        // to the throw below; if every lookup succeeds, the return exits first. For example, with
        // btn_4k present but btn_fullhd absent, id still holds btn_fullhd's value when control
        // leaves the block.
        missingId: {
            id = R.id.btn_4k;
            CardView btn4k = ViewBindings.findChildViewById(rootView, id);
            if (btn4k == null) {
                break missingId;
            }

            id = R.id.btn_fullhd;
            CardView btnFullhd = ViewBindings.findChildViewById(rootView, id);
            if (btnFullhd == null) {
                break missingId;
            }

            id = R.id.constraintLayout6;
            ConstraintLayout constraintLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout6 == null) {
                break missingId;
            }

            id = R.id.icPremium;
            ImageView icPremium = ViewBindings.findChildViewById(rootView, id);
            if (icPremium == null) {
                break missingId;
            }

            id = R.id.imageView17;
            ImageView imageView17 = ViewBindings.findChildViewById(rootView, id);
            if (imageView17 == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.txt4k;
            TextView txt4k = ViewBindings.findChildViewById(rootView, id);
            if (txt4k == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            // The root cast runs only after all ten lookups succeed, and throws ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new ChooseWallpaperQualityFragmentBinding((ConstraintLayout) rootView, btn4k,
                    btnFullhd, constraintLayout6, icPremium, imageView17, linearLayout, textView14,
                    txt4k, txtDescription, txtTitle);
        }
        // Converts the failed id to its package:id/name form, so the message ends like
        // ":id/btn_fullhd". Only the first missing view is named, even if later ones are also
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
