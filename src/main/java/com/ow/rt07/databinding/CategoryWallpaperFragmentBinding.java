/*
 * Binds the category_wallpaper_fragment layout, which has a ConstraintLayout root, into an object
 * with one typed field for each of its ten required child views. Both inflate methods build the
 * view tree and hand it to bind, and bind can also be called on a tree inflated elsewhere. Other
 * bindings carry a nested ad binding, but here the ad area is held as a plain RelativeLayout, so
 * its children are neither checked nor typed.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ow.rt07.R;

public final class CategoryWallpaperFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the container is bound; whatever is placed inside it has no field here.
   */
  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LottieAnimationView btnIAP;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbTitle;

  /**
   * A second progress bar, separate from loadingView; both must exist in the layout for bind to
   * succeed.
   */
  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final RecyclerView recyclerViewCategoryWallpaper;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private CategoryWallpaperFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsView, @NonNull ImageButton btnBack,
      @NonNull LottieAnimationView btnIAP, @NonNull ImageView imageView, @NonNull TextView lbTitle,
      @NonNull ProgressBar loadMoreView, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout navigationView,
      @NonNull RecyclerView recyclerViewCategoryWallpaper,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnBack = btnBack;
    this.btnIAP = btnIAP;
    this.imageView = imageView;
    this.lbTitle = lbTitle;
    this.loadMoreView = loadMoreView;
    this.loadingView = loadingView;
    this.navigationView = navigationView;
    this.recyclerViewCategoryWallpaper = recyclerViewCategoryWallpaper;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryWallpaperFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.category_wallpaper_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryWallpaperFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Each lookup that returns null breaks out of this block, leaving id set to the missing view's
    // id.
    missingId: {
      id = R.id.adsView;
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      // btn_back, load_more_view and recyclerView_category_wallpaper use id names that differ in
      // form from their fields, so match them against the layout by the id name, not the field
      // name.
      id = R.id.btn_back;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnIAP;
      LottieAnimationView btnIAP = ViewBindings.findChildViewById(rootView, id);
      if (btnIAP == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.load_more_view;
      ProgressBar loadMoreView = ViewBindings.findChildViewById(rootView, id);
      if (loadMoreView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.recyclerView_category_wallpaper;
      RecyclerView recyclerViewCategoryWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCategoryWallpaper == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new CategoryWallpaperFragmentBinding((ConstraintLayout) rootView, adsView, btnBack,
          btnIAP, imageView, lbTitle, loadMoreView, loadingView, navigationView,
          recyclerViewCategoryWallpaper, swipeRefresh);
    }
    // For example, with every view present except load_more_view, the first five lookups succeed
    // and id ends as R.id.load_more_view. The message then names that id even though the field is
    // loadMoreView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
