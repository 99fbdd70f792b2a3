/*
 * Inflates set_ringtone_item, a row holding an inner content layout, an icon, a name label and a
 * separator view, and keeps each as a non-null field. The three-argument inflate lets a caller
 * inflate the row against a parent without attaching it; bind then collects the four children in a
 * fixed order and builds the binding, or throws naming the first one it could not find.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for set_ringtone_item: one row of the set-ringtone sheet.
 */
public final class SetRingtoneItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching below the root, so this and rootView are two different ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout contentView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView txtName;

    /**
     * Typed as plain View, so bind accepts any view class under this ID.
     */
    @NonNull
    public final View seperatorBottomsheet;

    private SetRingtoneItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentView, @NonNull ImageView imgIcon, @NonNull TextView txtName, @NonNull View seperatorBottomsheet) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.imgIcon = imgIcon;
        this.txtName = txtName;
        this.seperatorBottomsheet = seperatorBottomsheet;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetRingtoneItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetRingtoneItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Returns the row root itself, not parent, even when attachToParent is true.
        View root = inflater.inflate(R.layout.set_ringtone_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetRingtoneItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.contentView;
            ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            id = R.id.imgIcon;
            ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
            if (imgIcon == null) {
                break missingId;
            }

            id = R.id.txtName;
            TextView txtName = ViewBindings.findChildViewById(rootView, id);
            if (txtName == null) {
                break missingId;
            }

            // The XML ID is seperator_bottomsheet with an underscore; the field name drops the
            // underscore and capitalises the next letter.
            id = R.id.seperator_bottomsheet;
            View seperatorBottomsheet = ViewBindings.findChildViewById(rootView, id);
            if (seperatorBottomsheet == null) {
                break missingId;
            }

            return new SetRingtoneItemBinding((ConstraintLayout) rootView, contentView, imgIcon, txtName, seperatorBottomsheet);
        }
        // id holds whichever of the four IDs failed first, in the order contentView, imgIcon,
        // txtName, then the separator.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
