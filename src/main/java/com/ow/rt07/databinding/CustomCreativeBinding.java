/*
 * Wraps the single-image creative layout. bind requires one ImageView under a FrameLayout root and
 * fails at once with a NullPointerException naming that id when it is absent.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class CustomCreativeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnCreative;

    private CustomCreativeBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnCreative) {
        this.rootView = rootView;
        this.btnCreative = btnCreative;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomCreativeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomCreativeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the FrameLayout root itself is returned and bound. When
        // attachToParent is true the root is added to parent, which then must not be null.
        View root = inflater.inflate(R.layout.custom_creative, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomCreativeBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnCreative;
            ImageView btnCreative = ViewBindings.findChildViewById(rootView, id);
            if (btnCreative == null) {
                break missingId;
            }

            // The root is cast to FrameLayout only after the image is found, so a different root
            // type shows up as a ClassCastException rather than the missing-view error.
            return new CustomCreativeBinding((FrameLayout) rootView, btnCreative);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
