/*
 * Binds the confirmation screen's layout to typed, final references for its cancel and confirm
 * cards, close button, text views and a linear container. Either inflate overload produces a view
 * that bind scans in a fixed order. The binding is built only if all eight children are found
 * under the root; otherwise bind throws a NullPointerException naming the first absent id. Callers
 * read the public fields to wire clicks and set text, and getRoot to hand the top view to the
 * host.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
 * Every instance comes out of bind through the private constructor, so each of the eight public
 * fields is set and non-null.
 */
public final class ConfirmFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView btnCancel;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final CardView btnConfirm;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView txtDescription;

    private ConfirmFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView btnCancel, @NonNull ImageButton btnClose,
            @NonNull CardView btnConfirm, @NonNull LinearLayout linearLayout,
            @NonNull TextView textView14, @NonNull TextView textView15,
            @NonNull TextView textView16, @NonNull TextView txtDescription) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnConfirm = btnConfirm;
        this.linearLayout = linearLayout;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.txtDescription = txtDescription;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflating with no parent and no attach, so the root's layout_ attributes are not
     * turned into layout params at this point.
     */
    @NonNull
    public static ConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConfirmFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach so that it returns the layout's root rather than
        // parent. The addView below does the attaching, and parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.confirm_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConfirmFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A null lookup breaks out of this block to the throw; reaching the return means all eight
        // views exist. The lookups search the views beneath rootView, not rootView itself.
        missingId: {
            id = R.id.btnCancel;
            CardView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnConfirm;
            CardView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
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

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            // A ClassCastException is possible here if the layout's root is not a
            // ConstraintLayout, since only its children were checked above.
            return new ConfirmFragmentBinding((ConstraintLayout) rootView, btnCancel, btnClose,
                    btnConfirm, linearLayout, textView14, textView15, textView16, txtDescription);
        }
        // id still holds the value that failed. For example, if textView15 is absent the message
        // ends with ":id/textView15", and textView16 and txtDescription are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
