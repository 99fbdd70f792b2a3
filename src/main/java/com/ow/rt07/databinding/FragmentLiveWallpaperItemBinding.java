/*
 * Holds direct references to the views of the fragment_live_wallpaper_item layout so a caller
 * looks each one up only once. Both inflate methods inflate the layout detached and hand its root
 * to bind. bind finds sixteen child views by id in a fixed order and calls the private constructor
 * only when every one was found; otherwise it throws with the name of the first missing id. The
 * view with id nativeAds is wrapped in its own NativeAdsDetailWallpaperBinding. Every field is
 * final, so a binding never changes after it is built.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.ow.rt07.R;
import com.ow.rt07.utils.FullScreenVideoView;

public final class FragmentLiveWallpaperItemBinding implements ViewBinding {
  /**
   * The inflated layout's top view; it is kept private and reached through getRoot, which keeps
   * the ConstraintLayout return type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCloseAds;

  @NonNull
  public final ImageButton btnDownloadWallpaper;

  @NonNull
  public final ImageButton btnFavorite;

  @NonNull
  public final CardView cardAds;

  @NonNull
  public final ConstraintLayout constraintLayout16;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton icProWallpaper;

  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Holds the nested binding that NativeAdsDetailWallpaperBinding.bind built from the view with id
   * nativeAds, not that view itself.
   */
  @NonNull
  public final NativeAdsDetailWallpaperBinding nativeAds;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final TextView txtViews;

  @NonNull
  public final FullScreenVideoView videoView;

  @NonNull
  public final ConstraintLayout viewAds;

  @NonNull
  public final ConstraintLayout viewHeader;

  /**
   * Private, so instances come only from bind, which checks every view first; the constructor just
   * stores the references.
   */
  private FragmentLiveWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseAds, @NonNull ImageButton btnDownloadWallpaper,
      @NonNull ImageButton btnFavorite, @NonNull CardView cardAds,
      @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout container,
      @NonNull ImageButton icProWallpaper, @NonNull ImageView imvPhoto,
      @NonNull LinearLayout loadingView, @NonNull NativeAdsDetailWallpaperBinding nativeAds,
      @NonNull LinearProgressIndicator progressBar, @NonNull TagContainerLayout tagView,
      @NonNull TextView txtViews, @NonNull FullScreenVideoView videoView,
      @NonNull ConstraintLayout viewAds, @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnCloseAds = btnCloseAds;
    this.btnDownloadWallpaper = btnDownloadWallpaper;
    this.btnFavorite = btnFavorite;
    this.cardAds = cardAds;
    this.constraintLayout16 = constraintLayout16;
    this.container = container;
    this.icProWallpaper = icProWallpaper;
    this.imvPhoto = imvPhoto;
    this.loadingView = loadingView;
    this.nativeAds = nativeAds;
    this.progressBar = progressBar;
    this.tagView = tagView;
    this.txtViews = txtViews;
    this.videoView = videoView;
    this.viewAds = viewAds;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached; the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentLiveWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the inflater still uses parent to build
    // layout params but never attaches. Attaching is done by hand below so that the returned root
    // is the inflated layout, not the parent.
    View root = inflater.inflate(R.layout.fragment_live_wallpaper_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be the root of an inflated fragment_live_wallpaper_item;
   * ViewBindings.findChildViewById searches only the views below rootView.
   */
  @NonNull
  public static FragmentLiveWallpaperItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnCloseAds;
      ImageButton btnCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAds == null) {
        break missingId;
      }

      // The resource id is btn_download_wallpaper while the field is btnDownloadWallpaper;
      // ic_pro_wallpaper and txt_views are renamed the same way, so search the layout by the
      // resource id.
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

      id = R.id.cardAds;
      CardView cardAds = ViewBindings.findChildViewById(rootView, id);
      if (cardAds == null) {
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

      id = R.id.imvPhoto;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LinearLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      // Found as a plain View because it is handed straight to
      // NativeAdsDetailWallpaperBinding.bind, which builds the nested binding before the remaining
      // lookups, from progressBar on, run.
      View nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }
      NativeAdsDetailWallpaperBinding binding_nativeAds = NativeAdsDetailWallpaperBinding.bind(nativeAds);

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.videoView;
      FullScreenVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewAds;
      ConstraintLayout viewAds = ViewBindings.findChildViewById(rootView, id);
      if (viewAds == null) {
        break missingId;
      }

      id = R.id.viewHeader;
      ConstraintLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast requires the layout's root to be
      // a ConstraintLayout; any other root type throws ClassCastException here.
      return new FragmentLiveWallpaperItemBinding((ConstraintLayout) rootView, btnCloseAds,
          btnDownloadWallpaper, btnFavorite, cardAds, constraintLayout16, container,
          icProWallpaper, imvPhoto, loadingView, binding_nativeAds, progressBar, tagView, txtViews,
          videoView, viewAds, viewHeader);
    }
    // id still holds the value set just before the failed lookup, so it names the first missing
    // view. getResourceName gives the package:type/entry form, for example a name ending in
    // id/cardAds when cardAds is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that does not match this binding as a NullPointerException that names the
    // view, rather than as a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
