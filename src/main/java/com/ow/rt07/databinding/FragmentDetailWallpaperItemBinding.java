/*
 * Binds the wallpaper detail item layout to typed fields. The inflate overloads build
 * R.layout.fragment_detail_wallpaper_item and pass its root to bind. bind resolves fourteen child
 * views, one of which, nativeAds, is wrapped in its own binding. All lookups must succeed before
 * the constructor runs. Otherwise bind throws with the first missing id, so no partially filled
 * binding is ever returned.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.lujun.androidtagview.TagContainerLayout;

import com.ow.rt07.R;

public final class FragmentDetailWallpaperItemBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot. Set from the root passed to bind after a cast, so the
   * layout's outer element must be a ConstraintLayout.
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
  public final ImageView imgDetailWallpaper;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Holds a nested binding rather than a View. The included layout's children are reached through
   * its members.
   */
  @NonNull
  public final NativeAdsDetailWallpaperBinding nativeAds;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final TextView txtViews;

  @NonNull
  public final ConstraintLayout viewAds;

  @NonNull
  public final ConstraintLayout viewHeader;

  /**
   * Private so that every instance passes through bind's null checks and nested binding step
   * first.
   */
  private FragmentDetailWallpaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnCloseAds, @NonNull ImageButton btnDownloadWallpaper,
      @NonNull ImageButton btnFavorite, @NonNull CardView cardAds,
      @NonNull ConstraintLayout constraintLayout16, @NonNull ConstraintLayout container,
      @NonNull ImageButton icProWallpaper, @NonNull ImageView imgDetailWallpaper,
      @NonNull ProgressBar loadingView, @NonNull NativeAdsDetailWallpaperBinding nativeAds,
      @NonNull TagContainerLayout tagView, @NonNull TextView txtViews,
      @NonNull ConstraintLayout viewAds, @NonNull ConstraintLayout viewHeader) {
    this.rootView = rootView;
    this.btnCloseAds = btnCloseAds;
    this.btnDownloadWallpaper = btnDownloadWallpaper;
    this.btnFavorite = btnFavorite;
    this.cardAds = cardAds;
    this.constraintLayout16 = constraintLayout16;
    this.container = container;
    this.icProWallpaper = icProWallpaper;
    this.imgDetailWallpaper = imgDetailWallpaper;
    this.loadingView = loadingView;
    this.nativeAds = nativeAds;
    this.tagView = tagView;
    this.txtViews = txtViews;
    this.viewAds = viewAds;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailWallpaperItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so any layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailWallpaperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false because inflate would otherwise return parent, not the layout root.
    // addView then attaches it by hand. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_detail_wallpaper_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailWallpaperItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Checks run in field order. If btnCloseAds and btn_favorite are both missing, only
    // btnCloseAds appears in the error.
    missingId: {
      id = R.id.btnCloseAds;
      ImageButton btnCloseAds = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseAds == null) {
        break missingId;
      }

      id = R.id.btn_download_wallpaper;
      ImageButton btnDownloadWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadWallpaper == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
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

      id = R.id.img_detail_wallpaper;
      ImageView imgDetailWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (imgDetailWallpaper == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.nativeAds;
      // Fetched as a plain View because the id belongs to an included layout. Only its existence
      // is verified here.
      View nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind never receives null. Views inside the
      // include are resolved by that call.
      NativeAdsDetailWallpaperBinding binding_nativeAds = NativeAdsDetailWallpaperBinding.bind(nativeAds);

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

      // Throws ClassCastException if the root is not a ConstraintLayout. The argument order must
      // match the constructor's parameter order exactly.
      return new FragmentDetailWallpaperItemBinding((ConstraintLayout) rootView, btnCloseAds,
          btnDownloadWallpaper, btnFavorite, cardAds, constraintLayout16, container, icProWallpaper,
          imgDetailWallpaper, loadingView, binding_nativeAds, tagView, txtViews, viewAds,
          viewHeader);
    }
    // Reached only by a break. id is the first view id not found, and it is turned into a full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
