/*
 * Inflates set_ringtone_bottom_sheet and holds its single RecyclerView, listItem, beside the
 * ConstraintLayout root. inflate always routes the new view through bind, which can also be called
 * on a view inflated elsewhere.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for set_ringtone_bottom_sheet: the sheet listing how a tone can be set.
 */
public final class SetRingtoneBottomSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only child this binding requires; bind fails if it is absent.
     */
    @NonNull
    public final RecyclerView listItem;

    private SetRingtoneBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView listItem) {
        this.rootView = rootView;
        this.listItem = listItem;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SetRingtoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SetRingtoneBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params without attaching; attaching is then done by addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.set_ringtone_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SetRingtoneBottomSheetBinding bind(@NonNull View rootView) {
        int id;
        // With only one required view, a missing listItem always produces an exception naming
        // listItem.
        missingId: {
            id = R.id.listItem;
            RecyclerView listItem = ViewBindings.findChildViewById(rootView, id);
            if (listItem == null) {
                break missingId;
            }

            return new SetRingtoneBottomSheetBinding((ConstraintLayout) rootView, listItem);
        }
        // The resource name, not the raw integer, goes into the NullPointerException so the
        // failing layout ID is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
