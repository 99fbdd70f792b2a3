/*
 * Holds the inflated item_category_ringtones layout: a CardView root plus an image view and a
 * title text view. The inflate overloads build the tree and pass it to bind, which resolves both
 * children by id and throws, naming the first one absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ItemCategoryRingtonesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imgCategory;

  @NonNull
  public final TextView txtTileCategory;

  private ItemCategoryRingtonesBinding(@NonNull CardView rootView, @NonNull ImageView imgCategory,
      @NonNull TextView txtTileCategory) {
    this.rootView = rootView;
    this.imgCategory = imgCategory;
    this.txtTileCategory = txtTileCategory;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // The same object bind received, after its cast to CardView.
    return rootView;
  }

  @NonNull
  public static ItemCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryRingtonesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only shapes layout params. attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_category_ringtones, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryRingtonesBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Lookups run img_category, then txt_tile_category, so when both are absent the error names
    // img_category.
    missingId: {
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

      // The CardView cast runs only after both children were found. A root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new ItemCategoryRingtonesBinding((CardView) rootView, imgCategory, txtTileCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
