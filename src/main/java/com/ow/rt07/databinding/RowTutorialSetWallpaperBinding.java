/*
 * Binds a tutorial row with five required children: two ConstraintLayouts, two ImageViews and a
 * TextView. inflate builds the tree and delegates to bind. bind looks the children up in a fixed
 * order and throws at the first missing id, so the constructor only ever receives non-null views.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowTutorialSetWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found by its id; it is separate from the outer root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imgSetWallapaper;

  /**
   * A separator view typed as ConstraintLayout. A view of any other type under this id makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final ConstraintLayout seperatorBottomsheet;

  @NonNull
  public final TextView txtSetWallpaper;

  /**
   * The parameter order must match the argument order used in bind. Every field is final and
   * assigned exactly once here.
   */
  private RowTutorialSetWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ImageView imageView19,
      @NonNull ImageView imgSetWallapaper, @NonNull ConstraintLayout seperatorBottomsheet,
      @NonNull TextView txtSetWallpaper) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.imageView19 = imageView19;
    this.imgSetWallapaper = imgSetWallapaper;
    this.seperatorBottomsheet = seperatorBottomsheet;
    this.txtSetWallpaper = txtSetWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTutorialSetWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTutorialSetWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is not attached while inflating; it is added to parent afterwards only if
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.row_tutorial_set_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTutorialSetWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id assignment comes before its lookup so that a break leaves id naming the child that
      // failed.
      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.img_set_wallapaper;
      ImageView imgSetWallapaper = ViewBindings.findChildViewById(rootView, id);
      if (imgSetWallapaper == null) {
        break missingId;
      }

      id = R.id.seperator_bottomsheet;
      ConstraintLayout seperatorBottomsheet = ViewBindings.findChildViewById(rootView, id);
      if (seperatorBottomsheet == null) {
        break missingId;
      }

      id = R.id.txt_set_wallpaper;
      TextView txtSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (txtSetWallpaper == null) {
        break missingId;
      }

      // The cast requires the outer root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new RowTutorialSetWallpaperBinding((ConstraintLayout) rootView, constraintLayout7,
          imageView19, imgSetWallapaper, seperatorBottomsheet, txtSetWallpaper);
    }
    // For example, if the first three views are found but seperator_bottomsheet is not, the fourth
    // check breaks with id equal to R.id.seperator_bottomsheet, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
