/*
 * Binds the live wallpaper tag search layout to typed fields: a back button, a title, a
 * pull-to-refresh container, a list, two progress bars and an ad container. The constructor is
 * private, so an instance can only come from inflate or bind, and both paths end in bind. bind
 * checks seven children in order and stops at the first one that is missing. loadingView and
 * loadMoreView are distinct progress bars found under distinct ids.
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
 * Binding for activity_search_live_wallpaper_tag: live wallpapers found by a tag.
 */
public final class ActivitySearchLiveWallpaperTagBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnBackSearchWallpaper;

    @NonNull
    public final TextView lbTitle;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ProgressBar loadMoreView;

    @NonNull
    public final RelativeLayout adsView;

    /**
     * Only bind calls this, after each argument has been checked non-null, so every public field
     * is set to a live view.
     */
    private ActivitySearchLiveWallpaperTagBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBackSearchWallpaper, @NonNull TextView lbTitle, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView listView, @NonNull ProgressBar loadingView, @NonNull ProgressBar loadMoreView, @NonNull RelativeLayout adsView) {
        this.rootView = rootView;
        this.btnBackSearchWallpaper = btnBackSearchWallpaper;
        this.lbTitle = lbTitle;
        this.swipeRefresh = swipeRefresh;
        this.listView = listView;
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
    public static ActivitySearchLiveWallpaperTagBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, LayoutInflater cannot turn the root's layout_ attributes in the XML into
        // layout params, so they are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySearchLiveWallpaperTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater build layout params for the root from
        // the parent's type while keeping root as the returned view. The addView below then
        // attaches it, and that call needs parent non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_search_live_wallpaper_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySearchLiveWallpaperTagBinding bind(@NonNull View rootView) {
        int id;
        // A break from this labelled block leaves id at the first missing view's resource id, and
        // the code after the block turns that id into an exception.
        missingId: {
            id = R.id.btnBackSearchWallpaper;
            ImageButton btnBackSearchWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (btnBackSearchWallpaper == null) {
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

            id = R.id.listView;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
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

            // This is reached only when all seven lookups succeeded. The root must be a
            // ConstraintLayout or the cast throws ClassCastException.
            return new ActivitySearchLiveWallpaperTagBinding((ConstraintLayout) rootView, btnBackSearchWallpaper, lbTitle, swipeRefresh, listView, loadingView, loadMoreView, adsView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
