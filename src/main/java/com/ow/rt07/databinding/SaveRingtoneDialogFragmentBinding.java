/*
 * Binds the save dialog's name field tftName and its cancel and save buttons to typed fields under
 * a ConstraintLayout root. inflate builds the tree and passes it to bind, which finds the three
 * views in order and throws naming the first one missing.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for save_ringtone_dialog_fragment: the dialog that names a ringtone before it is saved.
 */
public final class SaveRingtoneDialogFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The EditText the caller reads the name from; this binding sets no text or listener on it.
     */
    @NonNull
    public final EditText tftName;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnSave;

    private SaveRingtoneDialogFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull EditText tftName, @NonNull Button btnCancel, @NonNull Button btnSave) {
        this.rootView = rootView;
        this.tftName = tftName;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveRingtoneDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SaveRingtoneDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is false so the inflated root, not the parent, is returned and bound. Attaching
        // is done by hand and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.save_ringtone_dialog_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SaveRingtoneDialogFragmentBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this block with id set to the first view not found, and the code after
        // the block builds the message from that id.
        missingId: {
            id = R.id.tftName;
            EditText tftName = ViewBindings.findChildViewById(rootView, id);
            if (tftName == null) {
                break missingId;
            }

            id = R.id.btnCancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            Button btnSave = ViewBindings.findChildViewById(rootView, id);
            if (btnSave == null) {
                break missingId;
            }

            // All three views exist here, and the cast requires the root to be a ConstraintLayout.
            return new SaveRingtoneDialogFragmentBinding((ConstraintLayout) rootView, tftName, btnCancel, btnSave);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
