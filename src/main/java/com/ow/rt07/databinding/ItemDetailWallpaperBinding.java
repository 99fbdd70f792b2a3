/*
 * Binds the children of the wallpaper detail item layout to typed final fields, so callers reach
 * them without repeated lookups. Callers get an instance from one of the two inflate methods,
 * which both end in bind, or by calling bind on a view tree that is already inflated. bind
 * resolves each required child by id in a fixed order and constructs the binding only once all
 * fourteen children are found; otherwise it throws, naming the first absent id. The nativeAds
 * child is wrapped in its own nested binding, so the views inside it are reached through that
 * object rather than through fields here.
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

public final class ItemDetailWallpaperBinding implements ViewBinding {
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
   * Holds a binding object rather than a view: the child found under this id is passed to that
   * binding's own bind, and its views are read from there.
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
   * The constructor is private so instances come only from bind, which passes each argument only
   * after its lookup returned non-null.
   */
  private ItemDetailWallpaperBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * Returns the layout's top ConstraintLayout, which is the view to attach when the layout was
   * inflated without a parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot build layout params from one, and the root is left
   * detached until the caller adds getRoot somewhere.
   */
  @NonNull
  public static ItemDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root using the parent's
    // layout params without adding it; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_detail_wallpaper, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailWallpaperBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // The labeled block sends every failed lookup to the same error path below; at that point id
    // holds the id of the lookup that just failed.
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
      // The lookup is typed as a plain View because it is the root of the nested ad layout, whose
      // binding takes over from here.
      View nativeAds = ViewBindings.findChildViewById(rootView, id);
      if (nativeAds == null) {
        break missingId;
      }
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

      // Reached only when all fourteen lookups succeed. The cast requires the root to be a
      // ConstraintLayout and throws ClassCastException for any other root type.
      return new ItemDetailWallpaperBinding((ConstraintLayout) rootView, btnCloseAds,
          btnDownloadWallpaper, btnFavorite, cardAds, constraintLayout16, container,
          icProWallpaper, imgDetailWallpaper, loadingView, binding_nativeAds, tagView, txtViews,
          viewAds, viewHeader);
    }
    // Turns the numeric id into its resource name so the message says which child is absent. For
    // example, a layout lacking tagView reports that id's name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing child is reported, because later lookups never run; other absent
    // children surface one at a time as each is added back.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
