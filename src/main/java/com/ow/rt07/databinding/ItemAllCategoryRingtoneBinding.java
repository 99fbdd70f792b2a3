/*
 * Binds the three views of the item_all_category_ringtone layout, whose root is a CardView, so
 * callers reach them as fields. inflate creates the tree and passes it to bind. bind looks up each
 * required id under the root and either returns a binding with all three views or throws, naming
 * the first one missing.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ItemAllCategoryRingtoneBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final ImageView imgCategory;

    @NonNull
    public final TextView txtTileCategory;

    /**
     * Only bind calls this, after each view has passed its null check.
     */
    private ItemAllCategoryRingtoneBinding(@NonNull CardView rootView,
            @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imgCategory,
            @NonNull TextView txtTileCategory) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.imgCategory = imgCategory;
        this.txtTileCategory = txtTileCategory;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAllCategoryRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAllCategoryRingtoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies only LayoutParams here. The add happens separately, so bind receives the
        // card root itself rather than parent. parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.item_all_category_ringtone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemAllCategoryRingtoneBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names it in the exception.
        int id;
        missingId: {
            id = R.id.constraintLayout;
            ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout == null) {
                break missingId;
            }

            id = R.id.img_category;
            ImageView imgCategory = ViewBindings.findChildViewById(rootView, id);
            if (imgCategory == null) {
                break missingId;
            }

            id = R.id.txt_tile_category;
            TextView txtTileCategory = ViewBindings.findChildViewById(rootView, id);
            if (txtTileCategory == null) {
                break missingId;
            }

            // The root is cast to CardView only here, after all three lookups succeed. A tree
            // whose top view has another type therefore throws ClassCastException rather than the
            // missing-view exception.
            return new ItemAllCategoryRingtoneBinding((CardView) rootView, constraintLayout, imgCategory,
                    txtTileCategory);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
