/*
 * Gives the premium screen typed access to thirteen views. These are a close button, a container,
 * and two plan rows that each have a background image, a radio image and a price label. The rest
 * are three buttons for purchase, terms of use and privacy policy. btnWeek and btnMonth are
 * ConstraintLayouts rather than Buttons. inflate and bind both end in bind, which finds each view
 * in order and throws naming the first absent id.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for activity_sub: the premium screen: weekly and monthly choices, purchase and legal buttons.
 */
public final class ActivitySubBinding implements ViewBinding {
    /**
     * The root is also a ConstraintLayout, like container and the two plan rows, so these four are
     * told apart only by field, not by type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ConstraintLayout btnWeek;

    /**
     * A ShapeableImageView from the Material library, which can clip its image to a shape; the
     * monthly row's background uses the same type.
     */
    @NonNull
    public final ShapeableImageView imgWeekBg;

    @NonNull
    public final ImageView imgRadioWeek;

    @NonNull
    public final TextView txtPriceWeek;

    @NonNull
    public final ConstraintLayout btnMonth;

    @NonNull
    public final ShapeableImageView imgMonthBg;

    @NonNull
    public final ImageView imgRadioMonth;

    @NonNull
    public final TextView txtPriceMonth;

    @NonNull
    public final Button btnPurchase;

    @NonNull
    public final Button btnTermOfUse;

    @NonNull
    public final Button btnPrivacyPolicy;

    /**
     * Private, so a binding with all thirteen views set can be made only through bind.
     */
    private ActivitySubBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose, @NonNull ConstraintLayout container, @NonNull ConstraintLayout btnWeek, @NonNull ShapeableImageView imgWeekBg, @NonNull ImageView imgRadioWeek, @NonNull TextView txtPriceWeek, @NonNull ConstraintLayout btnMonth, @NonNull ShapeableImageView imgMonthBg, @NonNull ImageView imgRadioMonth, @NonNull TextView txtPriceMonth, @NonNull Button btnPurchase, @NonNull Button btnTermOfUse, @NonNull Button btnPrivacyPolicy) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.container = container;
        this.btnWeek = btnWeek;
        this.imgWeekBg = imgWeekBg;
        this.imgRadioWeek = imgRadioWeek;
        this.txtPriceWeek = txtPriceWeek;
        this.btnMonth = btnMonth;
        this.imgMonthBg = imgMonthBg;
        this.imgRadioMonth = imgRadioMonth;
        this.txtPriceMonth = txtPriceMonth;
        this.btnPurchase = btnPurchase;
        this.btnTermOfUse = btnTermOfUse;
        this.btnPrivacyPolicy = btnPrivacyPolicy;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, giving a detached tree whose root gets no layout
        // params from the XML until it is added.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySubBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is kept false so the inflater returns the layout's root, not the parent. The
        // addView below attaches it and assumes parent is non-null.
        View root = inflater.inflate(R.layout.activity_sub, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySubBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup writes its id first, so when a break leaves the block, id is the resource id
        // of the view that failed.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.container;
            // Searches the root's descendants for the id; a null result means the layout has no
            // view with that id.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The weekly row comes first, then its background, radio and price, and the monthly
            // row follows in the same order. That order fixes which id is reported if both rows
            // are incomplete.
            id = R.id.btnWeek;
            ConstraintLayout btnWeek = ViewBindings.findChildViewById(rootView, id);
            if (btnWeek == null) {
                break missingId;
            }

            id = R.id.imgWeekBg;
            ShapeableImageView imgWeekBg = ViewBindings.findChildViewById(rootView, id);
            if (imgWeekBg == null) {
                break missingId;
            }

            id = R.id.imgRadioWeek;
            ImageView imgRadioWeek = ViewBindings.findChildViewById(rootView, id);
            if (imgRadioWeek == null) {
                break missingId;
            }

            id = R.id.txtPriceWeek;
            TextView txtPriceWeek = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceWeek == null) {
                break missingId;
            }

            id = R.id.btnMonth;
            ConstraintLayout btnMonth = ViewBindings.findChildViewById(rootView, id);
            if (btnMonth == null) {
                break missingId;
            }

            id = R.id.imgMonthBg;
            ShapeableImageView imgMonthBg = ViewBindings.findChildViewById(rootView, id);
            if (imgMonthBg == null) {
                break missingId;
            }

            id = R.id.imgRadioMonth;
            ImageView imgRadioMonth = ViewBindings.findChildViewById(rootView, id);
            if (imgRadioMonth == null) {
                break missingId;
            }

            id = R.id.txtPriceMonth;
            TextView txtPriceMonth = ViewBindings.findChildViewById(rootView, id);
            if (txtPriceMonth == null) {
                break missingId;
            }

            id = R.id.btnPurchase;
            Button btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.btnTermOfUse;
            Button btnTermOfUse = ViewBindings.findChildViewById(rootView, id);
            if (btnTermOfUse == null) {
                break missingId;
            }

            id = R.id.btnPrivacyPolicy;
            Button btnPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnPrivacyPolicy == null) {
                break missingId;
            }

            // Every one of the thirteen lookups succeeded here, and the cast requires the root to
            // be a ConstraintLayout.
            return new ActivitySubBinding((ConstraintLayout) rootView, btnClose, container, btnWeek, imgWeekBg, imgRadioWeek, txtPriceWeek, btnMonth, imgMonthBg, imgRadioMonth, txtPriceMonth, btnPurchase, btnTermOfUse, btnPrivacyPolicy);
        }
        // Converts the failed id to its full package:type/entry name so the exception message
        // names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
