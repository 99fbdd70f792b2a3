/*
 * Binds the loading-footer layout, a ConstraintLayout root holding one ProgressBar. Both inflate
 * overloads end in bind, which throws with the resource name if loadMore is absent and otherwise
 * wraps the root and the bar.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class LoadMoreViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar loadMore;

    private LoadMoreViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull ProgressBar loadMore) {
        this.rootView = rootView;
        this.loadMore = loadMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself, which bind
        // casts; attaching happens below only on request.
        View root = inflater.inflate(R.layout.load_more_view, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadMoreViewBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        missingId: {
            id = R.id.loadMore;
            ProgressBar loadMore = ViewBindings.findChildViewById(rootView, id);
            if (loadMore == null) {
                break missingId;
            }

            // The cast runs only after loadMore is found, so a root of another type throws
            // ClassCastException, not the missing-id error.
            return new LoadMoreViewBinding((ConstraintLayout) rootView, loadMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
