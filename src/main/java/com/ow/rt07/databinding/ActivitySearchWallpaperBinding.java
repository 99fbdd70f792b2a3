/*
 * Holds typed references to the wallpaper tag search screen: a back button, a title, a refresh
 * container, a list held in recyclerViewCategoryWallpaper, loading and load-more progress bars,
 * and an ad container. Instances come only from bind, called directly or through either inflate
 * overload. bind checks the seven children in declaration order and throws on the first miss, so
 * no field is ever null. getRoot exposes the ConstraintLayout root.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for activity_search_wallpaper: wallpapers found by a tag.
 */
public final class ActivitySearchWallpaperBinding implements ViewBinding {
    /**
     * Private, unlike the child fields; callers reach it through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBack;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView recyclerViewCategoryWallpaper;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ProgressBar loadMoreView;

    @NonNull
    public final RelativeLayout adsView;

    private ActivitySearchWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack, @NonNull TextView lbTitle, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerViewCategoryWallpaper, @NonNull ProgressBar loadingView, @NonNull ProgressBar loadMoreView, @NonNull RelativeLayout adsView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.lbTitle = lbTitle;
        this.swipeRefresh = swipeRefresh;
        this.recyclerViewCategoryWallpaper = recyclerViewCategoryWallpaper;
        this.loadingView = loadingView;
        this.loadMoreView = loadMoreView;
        this.adsView = adsView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySearchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the result is a detached tree that the
        // caller must add somewhere or set as content itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_search_wallpaper, parent, false);
        // Attachment is done here rather than by the inflater, so the returned binding still wraps
        // the inflated root, not the parent. parent must be non-null on this path.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchWallpaperBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id the exception names when more than one view is missing:
        // only the first absent one in this sequence is reported.
        missingId: {
            id = R.id.btnBack;
            ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.lbTitle;
            TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
            if (lbTitle == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.recyclerViewCategoryWallpaper;
            RecyclerView recyclerViewCategoryWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (recyclerViewCategoryWallpaper == null) {
                break missingId;
            }

            id = R.id.loadingView;
            ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.loadMoreView;
            ProgressBar loadMoreView = ViewBindings.findChildViewById(rootView, id);
            if (loadMoreView == null) {
                break missingId;
            }

            id = R.id.adsView;
            RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
            if (adsView == null) {
                break missingId;
            }

            // All seven children exist here, and the cast needs the layout root to be a
            // ConstraintLayout.
            return new ActivitySearchWallpaperBinding((ConstraintLayout) rootView, btnBack, lbTitle, swipeRefresh, recyclerViewCategoryWallpaper, loadingView, loadMoreView, adsView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException with the full resource name
        // appended to the message, rather than as a null field later on.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
