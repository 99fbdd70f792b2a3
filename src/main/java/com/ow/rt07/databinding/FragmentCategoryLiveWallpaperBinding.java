/*
 * Binds the category live wallpaper layout to typed fields. Both inflate overloads build the tree
 * from R.layout.fragment_category_live_wallpaper and pass its root to bind. bind looks up nine
 * child views by id and hands them, with the root, to the private constructor. A binding therefore
 * exists only when every required view was found, and its final fields keep pointing at that same
 * view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ow.rt07.R;

public final class FragmentCategoryLiveWallpaperBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. bind fills it by casting the view it receives, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LottieAnimationView btnIAP;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private so that instances come only from bind, after each argument has been checked for null.
   */
  private FragmentCategoryLiveWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LottieAnimationView btnIAP,
      @NonNull ImageView imageView, @NonNull TextView lbTitle, @NonNull RecyclerView listView,
      @NonNull ProgressBar loadMoreView, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout navigationView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnIAP = btnIAP;
    this.imageView = imageView;
    this.lbTitle = lbTitle;
    this.listView = listView;
    this.loadMoreView = loadMoreView;
    this.loadingView = loadingView;
    this.navigationView = navigationView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoryLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so any layout params declared on the root element are not
    // applied. Use the three-argument form when the view will sit in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoryLiveWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, while true would return
    // parent. The separate addView keeps bind working on the right view. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_category_live_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoryLiveWallpaperBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is then reported.
    int id;
    // Ids are checked in field order. If both btn_back and btnIAP are absent, only btn_back is
    // named in the error.
    missingId: {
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

      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even after every
      // child was found.
      return new FragmentCategoryLiveWallpaperBinding((ConstraintLayout) rootView, btnBack, btnIAP,
          imageView, lbTitle, listView, loadMoreView, loadingView, navigationView, swipeRefresh);
    }
    // Reached only through a break. id then holds the first missing id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
