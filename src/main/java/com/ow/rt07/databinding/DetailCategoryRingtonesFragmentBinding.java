/*
 * Binds the category ringtone list screen to typed references. These cover a header with back
 * button, title, an animated Lottie button and an image; a RecyclerView inside a
 * SwipeRefreshLayout; two progress bars (loadMore and loadingView) and their container; and an ad
 * container. The layout is inflated unattached and optionally added to a parent. Then bind
 * resolves eleven child ids in order and either returns a fully populated binding or throws for
 * the first missing one. The binding keeps only references and no other state.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ow.rt07.R;

/**
 * All twelve view references are final and set once by the private constructor, so a binding never
 * changes which views it points to.
 */
public final class DetailCategoryRingtonesFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout adsView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final LottieAnimationView btnIAP;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final RecyclerView listRingtone;

    @NonNull
    public final ProgressBar loadMore;

    @NonNull
    public final ConstraintLayout loadMoreView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ConstraintLayout navigationView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private DetailCategoryRingtonesFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout adsView, @NonNull ImageButton btnBack,
            @NonNull LottieAnimationView btnIAP, @NonNull ImageView imageView,
            @NonNull TextView lbTitle, @NonNull RecyclerView listRingtone,
            @NonNull ProgressBar loadMore, @NonNull ConstraintLayout loadMoreView,
            @NonNull ProgressBar loadingView, @NonNull ConstraintLayout navigationView,
            @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.adsView = adsView;
        this.btnBack = btnBack;
        this.btnIAP = btnIAP;
        this.imageView = imageView;
        this.lbTitle = lbTitle;
        this.listRingtone = listRingtone;
        this.loadMore = loadMore;
        this.loadMoreView = loadMoreView;
        this.loadingView = loadingView;
        this.navigationView = navigationView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attach, for a view the caller will place in a container
     * itself.
     */
    @NonNull
    public static DetailCategoryRingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailCategoryRingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attach is always false here, so the call returns the layout root, which bind needs. The
        // optional addView below attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_category_ringtones_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailCategoryRingtonesFragmentBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Ids are checked in field order, and the first null one breaks out with id naming it. For
        // example, if only swipeRefresh is missing, the ten earlier lookups succeed, the last one
        // breaks, and the message names swipeRefresh.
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

            id = R.id.btnIAP;
            // The Lottie view is looked up by id like any other. The result is checked against the
            // declared local type on assignment, so a view of another type under this id fails
            // with ClassCastException.
            LottieAnimationView btnIAP = ViewBindings.findChildViewById(rootView, id);
            if (btnIAP == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lbTitle;
            TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbTitle == null) {
                break missingId;
            }

            id = R.id.listRingtone;
            RecyclerView listRingtone = ViewBindings.findChildViewById(rootView, id);
            if (listRingtone == null) {
                break missingId;
            }

            id = R.id.loadMore;
            ProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            // The layout id uses underscores while the field is camel case, so search the layout
            // for load_more_view, not loadMoreView; the error message shows the underscored form.
            id = R.id.load_more_view;
            ConstraintLayout loadMoreView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreView == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.navigationView;
            ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // Reached only after all eleven children are found. The root cast fails with
            // ClassCastException if the top element is not a ConstraintLayout.
            return new DetailCategoryRingtonesFragmentBinding((ConstraintLayout) rootView, adsView,
                    btnBack, btnIAP, imageView, lbTitle, listRingtone, loadMore, loadMoreView,
                    loadingView, navigationView, swipeRefresh);
        }
        // Resolves the failed id to its resource name so the message identifies which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
