/*
 * Binds the loading overlay layout: a FrameLayout root with a description TextView and a Lottie
 * animation view. inflate loads the layout and defers to bind. bind checks txtDescription, then
 * viewLottie, and throws with the resource name of the first one missing before any holder is
 * built.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ow.rt07.R;

public final class LoadingLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final LottieAnimationView viewLottie;

    /**
     * Fields are set by position; the two children differ in type, so a swapped call would not
     * compile.
     */
    private LoadingLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TextView txtDescription, @NonNull LottieAnimationView viewLottie) {
        this.rootView = rootView;
        this.txtDescription = txtDescription;
        this.viewLottie = viewLottie;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no container layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is created unattached so bind receives the FrameLayout itself rather than the
        // parent.
        View root = inflater.inflate(R.layout.loading_layout, parent, false);
        // A true flag requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingLayoutBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Lookup order decides what is reported: if both children are absent, only
            // txtDescription appears in the message.
            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            id = R.id.viewLottie;
            LottieAnimationView viewLottie = ViewBindings.findChildViewById(rootView, id);
            if (viewLottie == null) {
                break missingId;
            }

            // A root that is not a FrameLayout fails this cast with ClassCastException.
            return new LoadingLayoutBinding((FrameLayout) rootView, txtDescription, viewLottie);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
