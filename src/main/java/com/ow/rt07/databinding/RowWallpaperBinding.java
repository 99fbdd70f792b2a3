/*
 * Binds a wallpaper category row made of a see-all ImageButton, a RecyclerView for items and a
 * title TextView. inflate produces the view tree and hands it to bind. bind resolves btn_see_all,
 * then recyclerViewItemWallpaper, then txt_title_cate_wallpaper, and throws naming the first one
 * missing, so an instance always holds all three.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The row's button. It has no listener here, so any click handling must be attached by the code
   * holding this binding.
   */
  @NonNull
  public final ImageButton btnSeeAll;

  /**
   * The list for the category's items. Its adapter and layout manager must be set outside this
   * class.
   */
  @NonNull
  public final RecyclerView recyclerViewItemWallpaper;

  @NonNull
  public final TextView txtTitleCateWallpaper;

  private RowWallpaperBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnSeeAll,
      @NonNull RecyclerView recyclerViewItemWallpaper, @NonNull TextView txtTitleCateWallpaper) {
    this.rootView = rootView;
    this.btnSeeAll = btnSeeAll;
    this.recyclerViewItemWallpaper = recyclerViewItemWallpaper;
    this.txtTitleCateWallpaper = txtTitleCateWallpaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // The short form uses no parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the row itself. Passing attachToParent as
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.row_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order sets which id is reported. If both the button and the title are missing,
      // the message names btn_see_all because it is checked first.
      id = R.id.btn_see_all;
      ImageButton btnSeeAll = ViewBindings.findChildViewById(rootView, id);
      if (btnSeeAll == null) {
        break missingId;
      }

      id = R.id.recyclerViewItemWallpaper;
      RecyclerView recyclerViewItemWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewItemWallpaper == null) {
        break missingId;
      }

      id = R.id.txt_title_cate_wallpaper;
      TextView txtTitleCateWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleCateWallpaper == null) {
        break missingId;
      }

      // The outer view is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new RowWallpaperBinding((ConstraintLayout) rootView, btnSeeAll,
          recyclerViewItemWallpaper, txtTitleCateWallpaper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
