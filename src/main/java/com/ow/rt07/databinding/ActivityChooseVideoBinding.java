/*
 * Binds the views of R.layout.activity_choose_video to typed, final fields. One child is wrapped
 * in a nested BottomNatvieViewBinding instead of being held as a plain view. The inflate overloads
 * build the view tree and hand its root to bind, which looks up children by id in a fixed order
 * and constructs the binding only after every lookup succeeds. The first absent id becomes a
 * NullPointerException carrying that id's resource name. getRoot returns the same ConstraintLayout
 * that bind received.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ActivityChooseVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Holds the result of BottomNatvieViewBinding.bind applied to the child found under
     * R.id.bannerView, not that child view itself.
     */
    @NonNull
    public final BottomNatvieViewBinding bannerView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final AppCompatButton btnDone;

    @NonNull
    public final ImageView imageView13;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final RecyclerView listVideo;

    @NonNull
    public final ConstraintLayout navigationView;

    @NonNull
    public final TextView txtEmpty;

    private ActivityChooseVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
            @NonNull AppCompatButton btnDone, @NonNull ImageView imageView13, @NonNull TextView lbTitle,
            @NonNull RecyclerView listVideo, @NonNull ConstraintLayout navigationView, @NonNull TextView txtEmpty) {
        this.rootView = rootView;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.imageView13 = imageView13;
        this.lbTitle = lbTitle;
        this.listVideo = listVideo;
        this.navigationView = navigationView;
        this.txtEmpty = txtEmpty;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityChooseVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityChooseVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only for layout params, and attachment is forced off here. The
        // addView below attaches the root when requested, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_choose_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityChooseVideoBinding bind(@NonNull View rootView) {
        // Updated before every lookup, so after a break it still identifies the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.bannerView;
            // Fetched as a plain View because it is handed to another binding's bind instead of
            // being stored directly.
            View bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }
            // Runs before btnBack and the later views are checked, so anything this nested bind
            // throws surfaces ahead of a missing later view.
            BottomNatvieViewBinding bindingBannerView = BottomNatvieViewBinding.bind(bannerView);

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

            id = R.id.listVideo;
            RecyclerView listVideo = ViewBindings.findChildViewById(rootView, id);
            if (listVideo == null) {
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

            // Passes the nested binding, not the raw bannerView. The root cast throws
            // ClassCastException when the root is not a ConstraintLayout.
            return new ActivityChooseVideoBinding((ConstraintLayout) rootView, bindingBannerView, btnBack, btnDone,
                    imageView13, lbTitle, listVideo, navigationView, txtEmpty);
        }
        // Worked case: with listVideo absent, id is R.id.listVideo at the break. The message ends
        // with that id's package:type/entry resource name, and navigationView and txtEmpty are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
