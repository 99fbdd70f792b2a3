/*
 * Binds the views of the R.layout.activity_choose_audio layout to typed, final fields, so callers
 * can use them without looking each one up. Both inflate overloads build the view tree and pass
 * its root to bind. bind looks up eight child views by id in a fixed order and builds the binding
 * only when every lookup succeeds. The first absent id ends the lookups and is reported as a
 * NullPointerException naming that resource. The root must be a ConstraintLayout, because bind
 * casts it to one and getRoot returns that same instance.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ActivityChooseAudioBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adsView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final RecyclerView listAudio;

    @NonNull
    public final ConstraintLayout navigationView;

    @NonNull
    public final TextView txtEmpty;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so each public
     * field is set once and never holds null.
     */
    private ActivityChooseAudioBinding(@NonNull ConstraintLayout rootView, @NonNull RelativeLayout adsView,
            @NonNull ImageButton btnBack, @NonNull AppCompatButton btnDone, @NonNull ImageView imageView13,
            @NonNull TextView lbTitle, @NonNull RecyclerView listAudio, @NonNull ConstraintLayout navigationView,
            @NonNull TextView txtEmpty) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.imageView13 = imageView13;
        this.lbTitle = lbTitle;
        this.listAudio = listAudio;
        this.navigationView = navigationView;
        this.txtEmpty = txtEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for the root, and
        // attachment is forced off here. The addView below attaches the root when asked, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_choose_audio, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseAudioBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it still holds the id of the view that was not
        // found.
        int id;
        missingId: {
            id = R.id.adsView;
            RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnDone;
            AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
            if (btnDone == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.lbTitle;
            TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbTitle == null) {
                break missingId;
            }

            id = R.id.listAudio;
            RecyclerView listAudio = ViewBindings.findChildViewById(rootView, id);
            if (listAudio == null) {
                break missingId;
            }

            id = R.id.navigationView;
            ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.txtEmpty;
            TextView txtEmpty = ViewBindings.findChildViewById(rootView, id);
            if (txtEmpty == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
            // when all eight children were found.
            return new ActivityChooseAudioBinding((ConstraintLayout) rootView, adsView, btnBack, btnDone,
                    imageView13, lbTitle, listAudio, navigationView, txtEmpty);
        }
        // Worked case: if btnDone is the first absent view, id equals R.id.btnDone at the break.
        // The message is then "Missing required view with ID: " followed by that id's
        // package:type/entry resource name, and lbTitle and the lookups after it never run.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
