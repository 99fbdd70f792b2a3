/*
 * Binds the views of R.layout.activity_convert_video to eighteen typed, final fields. One of them
 * is a nested BottomNatvieViewBinding and another is a CircularProgressBar from the
 * com.mikhaellopez library. Both inflate overloads create the tree and delegate to bind, which
 * looks up each child by id in a fixed order and builds the binding only when every lookup has
 * succeeded. A missing view ends the sequence at once and is reported as a NullPointerException
 * naming its resource. The root passed to bind must be a ConstraintLayout, because it is cast to
 * one and returned by getRoot.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.ow.rt07.R;

public final class ActivityConvertVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Stores the result of BottomNatvieViewBinding.bind applied to the child with id bannerView,
     * not the child view itself.
     */
    @NonNull
    public final BottomNatvieViewBinding bannerView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final Button btnMp3Cutter;

    @NonNull
    public final Button btnSaveToMyTone;

    @NonNull
    public final CircularProgressBar circularProgressBar;

    @NonNull
    public final FrameLayout frameLayout;

    /**
     * Declared as a ConstraintLayout whatever its name suggests. Whatever is found under
     * R.id.frameLayout3 is assigned to that type in bind.
     */
    @NonNull
    public final ConstraintLayout frameLayout3;

    @NonNull
    public final ImageView imageView10;

    @NonNull
    public final ImageView imvPhoto;

    @NonNull
    public final LinearLayoutCompat linearLayoutCompat3;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView txtMp3File;

    @NonNull
    public final TextView txtProgress;

    @NonNull
    public final TextView txtStateConvert;

    @NonNull
    public final ConstraintLayout viewMp3Cutter;

    @NonNull
    public final ConstraintLayout viewSaveToMyTone;

    /**
     * Several parameters share a type: six TextViews, two Buttons, two ImageViews and four
     * ConstraintLayouts counting the root. The argument order in bind must therefore match this
     * list exactly, because the compiler cannot catch a swap between same-typed arguments.
     */
    private ActivityConvertVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
            @NonNull Button btnMp3Cutter, @NonNull Button btnSaveToMyTone,
            @NonNull CircularProgressBar circularProgressBar, @NonNull FrameLayout frameLayout,
            @NonNull ConstraintLayout frameLayout3, @NonNull ImageView imageView10, @NonNull ImageView imvPhoto,
            @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull TextView textView23,
            @NonNull TextView textView24, @NonNull TextView textView26, @NonNull TextView txtMp3File,
            @NonNull TextView txtProgress, @NonNull TextView txtStateConvert,
            @NonNull ConstraintLayout viewMp3Cutter, @NonNull ConstraintLayout viewSaveToMyTone) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnMp3Cutter = btnMp3Cutter;
        this.btnSaveToMyTone = btnSaveToMyTone;
        this.circularProgressBar = circularProgressBar;
        this.frameLayout = frameLayout;
        this.frameLayout3 = frameLayout3;
        this.imageView10 = imageView10;
        this.imvPhoto = imvPhoto;
        this.linearLayoutCompat3 = linearLayoutCompat3;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView26 = textView26;
        this.txtMp3File = txtMp3File;
        this.txtProgress = txtProgress;
        this.txtStateConvert = txtStateConvert;
        this.viewMp3Cutter = viewMp3Cutter;
        this.viewSaveToMyTone = viewSaveToMyTone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityConvertVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConvertVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only, and attachment is forced off here. The addView
        // below attaches the root when asked, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_convert_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityConvertVideoBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup, so on a break it names the view that was not found rather
        // than an earlier one.
        int id;
        missingId: {
            id = R.id.bannerView;
            // Retrieved as a plain View because it goes to another binding's bind instead of into
            // a field directly.
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // This nested bind runs before any of the other seventeen lookups, so whatever it
            // throws surfaces ahead of a missing later view such as btnBack.
            BottomNatvieViewBinding bindingBannerView = BottomNatvieViewBinding.bind(bannerView);

            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btnMp3Cutter;
            Button btnMp3Cutter = ViewBindings.findChildViewById(rootView, id);
            if (btnMp3Cutter == null) {
                break missingId;
            }

            id = R.id.btnSaveToMyTone;
            Button btnSaveToMyTone = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveToMyTone == null) {
                break missingId;
            }

            // The generic lookup result is assigned to a CircularProgressBar local. A view of
            // another class under this id therefore raises ClassCastException here instead of
            // taking the missing-view path.
            id = R.id.circularProgressBar;
            CircularProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (circularProgressBar == null) {
                break missingId;
            }

            id = R.id.frameLayout;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.frameLayout3;
            // Whatever is found under R.id.frameLayout3 must be a ConstraintLayout for this
            // assignment to succeed.
            ConstraintLayout frameLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout3 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.imvPhoto;
            ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imvPhoto == null) {
                break missingId;
            }

            id = R.id.linearLayoutCompat3;
            LinearLayoutCompat linearLayoutCompat3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat3 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.txtMp3File;
            TextView txtMp3File = ViewBindings.findChildViewById(rootView, id);
            if (txtMp3File == null) {
                break missingId;
            }

            id = R.id.txtProgress;
            TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
            if (txtProgress == null) {
                break missingId;
            }

            id = R.id.txtStateConvert;
            TextView txtStateConvert = ViewBindings.findChildViewById(rootView, id);
            if (txtStateConvert == null) {
                break missingId;
            }

            id = R.id.viewMp3Cutter;
            ConstraintLayout viewMp3Cutter = ViewBindings.findChildViewById(rootView, id);
            if (viewMp3Cutter == null) {
                break missingId;
            }

            id = R.id.viewSaveToMyTone;
            ConstraintLayout viewSaveToMyTone = ViewBindings.findChildViewById(rootView, id);
            if (viewSaveToMyTone == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order. The root cast throws
            // ClassCastException when the root is not a ConstraintLayout, even after every child
            // was found.
            return new ActivityConvertVideoBinding((ConstraintLayout) rootView, bindingBannerView, btnBack, btnMp3Cutter,
                    btnSaveToMyTone, circularProgressBar, frameLayout, frameLayout3, imageView10, imvPhoto,
                    linearLayoutCompat3, textView23, textView24, textView26, txtMp3File, txtProgress, txtStateConvert,
                    viewMp3Cutter, viewSaveToMyTone);
        }
        // Worked case: if txtProgress is the first absent view, id still holds R.id.txtProgress at
        // the break, so the message ends with that id's package:type/entry resource name.
        // txtStateConvert, viewMp3Cutter and viewSaveToMyTone are never looked up in that case.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
