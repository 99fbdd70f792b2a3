/*
 * Inflates wifi_transfer_fragment and holds its back and done buttons beside the ConstraintLayout
 * root. Either inflate overload calls bind, which finds both buttons by ID and builds the binding
 * or throws naming the first missing one.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for wifi_transfer_fragment: the wifi transfer screen.
 */
public final class WifiTransferFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * An ImageButton, while btnDone is a Button; a view of the wrong type under either ID fails
     * with ClassCastException in bind.
     */
    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnDone;

    private WifiTransferFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull Button btnDone) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WifiTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WifiTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the inflated root in both cases; addView attaches it only when attachToParent is
        // true and needs a non-null parent.
        View root = inflater.inflate(R.layout.wifi_transfer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WifiTransferFragmentBinding bind(@NonNull View rootView) {
        int id;
        // btnBack is tried first, so if neither button is in the layout the message names btnBack.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDone;
            Button btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            return new WifiTransferFragmentBinding((ConstraintLayout) rootView, btnBack, btnDone);
        }
        // Reached only by break; id still holds the ID of the button that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
