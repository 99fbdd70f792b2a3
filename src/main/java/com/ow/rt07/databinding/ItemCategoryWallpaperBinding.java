/*
 * Binds the item_category_wallpaper layout, whose CardView root holds a favorite button and two
 * image views. bind finds the three children by id in order, throws with the resource name of the
 * first one missing, and then builds the binding. The root CardView is stored twice: privately for
 * getRoot and publicly as rootView.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ItemCategoryWallpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same object as the public rootView field.
   */
  @NonNull
  private final CardView rootView_;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final ImageView icPro;

  @NonNull
  public final ImageView imgCategoryWallpaper;

  /**
   * Not filled by an id lookup: bind passes the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final CardView rootView;

  private ItemCategoryWallpaperBinding(@NonNull CardView rootView_,
      @NonNull ImageButton btnFavorite, @NonNull ImageView icPro,
      @NonNull ImageView imgCategoryWallpaper, @NonNull CardView rootView) {
    this.rootView_ = rootView_;
    this.btnFavorite = btnFavorite;
    this.icPro = icPro;
    this.imgCategoryWallpaper = imgCategoryWallpaper;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView_;
  }

  @NonNull
  public static ItemCategoryWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_category_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnFavorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.icPro;
      ImageView icPro = ViewBindings.findChildViewById(rootView, id);
      if (icPro == null) {
        break missingId;
      }

      id = R.id.img_category_wallpaper;
      ImageView imgCategoryWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgCategoryWallpaper == null) {
        break missingId;
      }

      // rootView has no id lookup, so it can never trigger the missing-view error. A root that is
      // not a CardView throws ClassCastException here instead.
      CardView rootView2 = (CardView) rootView;

      return new ItemCategoryWallpaperBinding((CardView) rootView, btnFavorite, icPro,
          imgCategoryWallpaper, rootView2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
