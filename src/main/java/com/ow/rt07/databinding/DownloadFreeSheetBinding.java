/*
 * Binds the sheet layout's image, title, description and two buttons, btnWatchAds and btnUpgrade,
 * to typed fields. Callers get an instance from inflate or bind. bind checks the five children in
 * order and throws at the first missing one, so a returned binding always holds every view.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for download_free_sheet: the sheet that offers a rewarded ad or the upgrade.
 */
public final class DownloadFreeSheetBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgView;

    @NonNull
    public final TextView txtTitle;

    @NonNull
    public final TextView txtDescription;

    @NonNull
    public final Button btnWatchAds;

    @NonNull
    public final Button btnUpgrade;

    /**
     * Private; bind has already checked each argument non-null before calling it.
     */
    private DownloadFreeSheetBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgView, @NonNull TextView txtTitle, @NonNull TextView txtDescription, @NonNull Button btnWatchAds, @NonNull Button btnUpgrade) {
        this.rootView = rootView;
        this.imgView = imgView;
        this.txtTitle = txtTitle;
        this.txtDescription = txtDescription;
        this.btnWatchAds = btnWatchAds;
        this.btnUpgrade = btnUpgrade;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadFreeSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout attributes are not turned into layout params, and
        // the caller gets a detached tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadFreeSheetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching by hand after inflating keeps the root, not the parent, as the view bind
        // receives. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.download_free_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadFreeSheetBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block skips the return, leaving id at the missing view's
        // resource id for the throw below.
        missingId: {
            id = R.id.imgView;
            ImageView imgView = ViewBindings.findChildViewById(rootView, id);
            if (imgView == null) {
                break missingId;
            }

            id = R.id.txtTitle;
            TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }

            id = R.id.txtDescription;
            TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
            if (txtDescription == null) {
                break missingId;
            }

            // Both buttons are plain Buttons found by id. No listener is set here, so click
            // handling belongs to the caller.
            id = R.id.btnWatchAds;
            Button btnWatchAds = ViewBindings.findChildViewById(rootView, id);
            if (btnWatchAds == null) {
                break missingId;
            }

            id = R.id.btnUpgrade;
            Button btnUpgrade = ViewBindings.findChildViewById(rootView, id);
            if (btnUpgrade == null) {
                break missingId;
            }

            // Only reached once all five lookups succeed; the root must be a ConstraintLayout for
            // the cast.
            return new DownloadFreeSheetBinding((ConstraintLayout) rootView, imgView, txtTitle, txtDescription, btnWatchAds, btnUpgrade);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
