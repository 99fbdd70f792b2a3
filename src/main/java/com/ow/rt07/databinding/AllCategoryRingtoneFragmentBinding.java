/*
 * Binds the all_category_ringtone_fragment layout into one object with a typed field for each
 * required child view. Callers either inflate the layout through one of the two inflate methods,
 * which both end in bind, or call bind on a view tree they already hold. bind looks up every view
 * by id and wraps the bannerView child in its own nested ad binding. It throws on the first id it
 * cannot find, so a built instance has all ten fields set.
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

public final class AllCategoryRingtoneFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the view found under bannerView, not that view itself; the nested
   * binding's getRoot returns it.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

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
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AllCategoryRingtoneFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
      @NonNull LottieAnimationView btnIAP, @NonNull ImageView imageView, @NonNull TextView lbTitle,
      @NonNull RecyclerView listView, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout navigationView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnIAP = btnIAP;
    this.imageView = imageView;
    this.lbTitle = lbTitle;
    this.listView = listView;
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
  public static AllCategoryRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllCategoryRingtoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are generated for it; attaching is
    // left to the step below, so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.all_category_ringtone_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllCategoryRingtoneFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // Any failed lookup jumps past the return to the error code below, with id still holding the
    // id that was not found.
    missingId: {
      id = R.id.bannerView;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // Binding the nested layout can throw on its own, before the later ids here are checked, if
      // one of the ad view's required children is missing.
      BottomNatvieViewBinding bannerView$1 = BottomNatvieViewBinding.bind(bannerView);

      id = R.id.btnBack;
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

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new AllCategoryRingtoneFragmentBinding((ConstraintLayout) rootView, bannerView$1,
          btnBack, btnIAP, imageView, lbTitle, listView, loadingView, navigationView, swipeRefresh);
    }
    // For example, if btnIAP is missing but bannerView and btnBack are found, id is R.id.btnIAP
    // here and the message ends with its resource name; only the first missing id in lookup order
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
