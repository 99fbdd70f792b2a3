/*
 * Binds the wallpaper grid item layout, a CardView root holding a main image and a second image
 * view, to typed fields. inflate always ends in bind, which finds both children by id and throws,
 * naming the first missing one, if either is absent. The root card is stored twice, once in the
 * private root returned by getRoot and once in the public rootView field, so both refer to the
 * same object.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class ItemWallpaperBinding implements ViewBinding {
  /**
   * The root is kept privately under this name because the public rootView field below also holds
   * the root card.
   */
  @NonNull
  private final CardView root;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView itemImgWallpaper;

  /**
   * The same CardView as root, exposed as a public field; changing it through either reference
   * changes the one card.
   */
  @NonNull
  public final CardView rootView;

  private ItemWallpaperBinding(@NonNull CardView root, @NonNull ImageView imgVip,
      @NonNull ImageView itemImgWallpaper, @NonNull CardView rootView) {
    this.root = root;
    this.imgVip = imgVip;
    this.itemImgWallpaper = itemImgWallpaper;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the private root, which is the same object as the public rootView field.
    return root;
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attachToRoot is false, so adding is left to
    // the explicit check below.
    View root = inflater.inflate(R.layout.item_wallpaper, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.item_img_wallpaper;
      ImageView itemImgWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (itemImgWallpaper == null) {
        break missingId;
      }

      // A single cast is shared by both constructor arguments, so root and rootView cannot differ;
      // it throws ClassCastException if the root is not a CardView.
      CardView cardRootView = (CardView) rootView;

      return new ItemWallpaperBinding(cardRootView, imgVip, itemImgWallpaper, cardRootView);
    }
    // Maps the failing id to its resource name; img_vip is checked first, so it is the one
    // reported when both children are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
