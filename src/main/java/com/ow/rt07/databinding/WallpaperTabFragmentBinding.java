/*
 * Inflates wallpaper_tab_fragment and holds its refresh container, wallpaper list and two progress
 * bars. inflate hands the new view to bind, which looks each one up by ID in a fixed order and
 * only then builds the binding, so every public field is non-null. A missing view ends in a
 * NullPointerException naming its ID.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

/**
 * Binding for wallpaper_tab_fragment: one page of wallpaper category rows.
 */
public final class WallpaperTabFragmentBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final RecyclerView listWallpaper;

    /**
     * loadingView and loadMoreView share the type ProgressBar but come from separate IDs, so each
     * must exist on its own.
     */
    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ProgressBar loadMoreView;

    private WallpaperTabFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView listWallpaper, @NonNull ProgressBar loadingView, @NonNull ProgressBar loadMoreView) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.listWallpaper = listWallpaper;
        this.loadingView = loadingView;
        this.loadMoreView = loadMoreView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root gets default layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent build the root's layout params
        // while this method still returns the root itself; a null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.wallpaper_tab_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperTabFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Order is swipeRefresh, listWallpaper, loadingView, loadMoreView; if several are absent,
        // the first of these is the one reported.
        missingId: {
            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.listWallpaper;
            RecyclerView listWallpaper = ViewBindings.findChildViewById(rootView, id);
            if (listWallpaper == null) {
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

            // The root view is cast, not searched for, since the lookups above only cover its
            // descendants.
            return new WallpaperTabFragmentBinding((ConstraintLayout) rootView, swipeRefresh, listWallpaper, loadingView, loadMoreView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
