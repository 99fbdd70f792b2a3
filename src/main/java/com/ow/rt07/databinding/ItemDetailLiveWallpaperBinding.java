/*
 * Binds the item_detail_live_wallpaper layout, whose ConstraintLayout root contains three image
 * buttons, an image view, a VideoView, a loading ProgressBar, a tag container, a text view and two
 * nested ConstraintLayouts. It follows the same path as the other bindings: inflate produces the
 * tree, bind resolves ten children by id in order, and the constructor keeps each one in a final
 * field. The first missing id stops binding and raises an error carrying its resource name.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.ow.rt07.R;

public final class ItemDetailLiveWallpaperBinding implements ViewBinding {
  /**
   * Returned by getRoot. Because it is typed ConstraintLayout, the layout's root must be one for
   * the cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnDownloadWallpaper;

  @NonNull
  public final ImageButton btnFavorite;

  /**
   * constraintLayout16 and container are both nested ConstraintLayouts found by id, separate from
   * the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton icProWallpaper;

  @NonNull
  public final ImageView imgDetailWallpaper;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final VideoView playerView;

  /**
   * Comes from the androidtagview library rather than the platform widgets.
   */
  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final TextView txtViews;

  private ItemDetailLiveWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnDownloadWallpaper, @NonNull ImageButton btnFavorite,
      @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout container,
      @NonNull ImageButton icProWallpaper, @NonNull ImageView imgDetailWallpaper,
      @NonNull ProgressBar loadingView, @NonNull VideoView playerView,
      @NonNull TagContainerLayout tagView, @NonNull TextView txtViews) {
    this.rootView = rootView;
    this.btnDownloadWallpaper = btnDownloadWallpaper;
    this.btnFavorite = btnFavorite;
    this.constraintLayout16 = constraintLayout16;
    this.container = container;
    this.icProWallpaper = icProWallpaper;
    this.imgDetailWallpaper = imgDetailWallpaper;
    this.loadingView = loadingView;
    this.playerView = playerView;
    this.tagView = tagView;
    this.txtViews = txtViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment, so the root carries no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_detail_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailLiveWallpaperBinding bind(@NonNull View rootView) {
    // Breaks out to the error below with the id of the first missing view.
    int id;
    // Ten checks run in a fixed order. For example, if only tagView and txt_views are absent, id
    // is R.id.tagView at the break and the message names that one.
    missingId: {
      id = R.id.btn_download_wallpaper;
      ImageButton btnDownloadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadWallpaper == null) {
        break missingId;
      }

      id = R.id.btnFavorite;
      ImageButton btnFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.constraintLayout16;
      ConstraintLayout constraintLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout16 == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ic_pro_wallpaper;
      ImageButton icProWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (icProWallpaper == null) {
        break missingId;
      }

      id = R.id.imgDetailWallpaper;
      ImageView imgDetailWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailWallpaper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The assignment to VideoView relies on the generic return of findChildViewById. A view of
      // another type under this id throws ClassCastException here rather than reaching the null
      // check.
      VideoView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tagView;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.txt_views;
      TextView txtViews = ViewBindings.findChildViewById(rootView, id);
      if (txtViews == null) {
        break missingId;
      }

      // This constructor call is reached only when all ten lookups succeeded.
      return new ItemDetailLiveWallpaperBinding((ConstraintLayout) rootView, btnDownloadWallpaper,
          btnFavorite, constraintLayout16, container, icProWallpaper, imgDetailWallpaper,
          loadingView, playerView, tagView, txtViews);
    }
    // getResourceName gives the full package:id/name string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
