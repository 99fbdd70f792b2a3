/*
 * Binds the two controls of the error layout, btnClose and btnTryAgain, under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds both buttons in order and
 * throws naming the first one missing.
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
 * Binding for error_after_selecte_file_fragment: the dialog shown when a chosen file cannot be used.
 */
public final class ErrorAfterSelecteFileFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnClose;

    @NonNull
    public final Button btnTryAgain;

    /**
     * Only bind calls this, after both buttons were found.
     */
    private ErrorAfterSelecteFileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnClose, @NonNull Button btnTryAgain) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnTryAgain = btnTryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ErrorAfterSelecteFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ErrorAfterSelecteFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only lends layout params. Attach is false so the inflated root
        // is what bind receives, and the addView below requires a non-null parent if
        // attachToParent is true.
        View root = inflater.inflate(R.layout.error_after_selecte_file_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ErrorAfterSelecteFileFragmentBinding bind(@NonNull View rootView) {
        int id;
        // On a failed lookup the break skips the return, and id still holds that view's resource
        // id for the message.
        missingId: {
            id = R.id.btnClose;
            ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btnTryAgain;
            Button btnTryAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnTryAgain == null) {
                break missingId;
            }

            // Both buttons exist here, and the cast needs the root to be a ConstraintLayout.
            return new ErrorAfterSelecteFileFragmentBinding((ConstraintLayout) rootView, btnClose, btnTryAgain);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
