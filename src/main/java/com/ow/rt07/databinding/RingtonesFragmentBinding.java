/*
 * Binds the ringtones_fragment layout: the root plus ten views, including a NotificationBadge from
 * the nex3z library, a RecyclerView, a SwipeRefreshLayout and two ProgressBars. Either inflate
 * overload inflates the layout and hands the tree to bind. bind looks up each id in a fixed order
 * and builds the binding only when all ten are present. Otherwise it throws a NullPointerException
 * carrying the resource name of the first absent id.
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

import com.nex3z.notificationbadge.NotificationBadge;
import com.ow.rt07.R;

public final class RingtonesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Third-party badge view from com.nex3z.notificationbadge. This class only locates it and sets
   * no value on it.
   */
  @NonNull
  public final NotificationBadge badge;

  /**
   * Holds the view with id btn_myTones. The field name drops the underscore, so it is spelled
   * differently from the id.
   */
  @NonNull
  public final ImageButton btnMyTones;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final RecyclerView listRingtone;

  /**
   * Two separate ProgressBars with similar names: loadMoreView comes from id load_more_view and
   * loadingView from id loadingView. Changing one leaves the other untouched.
   */
  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Private, with bind as its only caller. The two ImageButtons and the two ProgressBars share
   * types, so swapping either pair would still compile. The argument order must match bind's call.
   */
  private RingtonesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotificationBadge badge, @NonNull ImageButton btnMyTones,
      @NonNull ImageButton btnSearch, @NonNull ImageView imageView, @NonNull TextView lbTitle,
      @NonNull RecyclerView listRingtone, @NonNull ProgressBar loadMoreView,
      @NonNull ProgressBar loadingView, @NonNull ConstraintLayout navigationView,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.badge = badge;
    this.btnMyTones = btnMyTones;
    this.btnSearch = btnSearch;
    this.imageView = imageView;
    this.lbTitle = lbTitle;
    this.listRingtone = listRingtone;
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
  public static RingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RingtonesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params because attachToRoot is false. When attachToParent is
    // true, parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.ringtones_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view is reported only after the root has
    // been attached.
    return bind(root);
  }

  @NonNull
  public static RingtonesFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaks out at the first null lookup, leaving id set to that view's id. A full pass returns
    // from inside the block.
    missingId: {
      id = R.id.badge;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when no view has the id.
      NotificationBadge badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.btn_myTones;
      ImageButton btnMyTones = ViewBindings.findChildViewById(rootView, id);
      if (btnMyTones == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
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

      id = R.id.listRingtone;
      RecyclerView listRingtone = ViewBindings.findChildViewById(rootView, id);
      if (listRingtone == null) {
        break missingId;
      }

      // Lookups run in this order, so if both load_more_view and loadingView were absent, only
      // load_more_view would be named in the exception.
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

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new RingtonesFragmentBinding((ConstraintLayout) rootView, badge, btnMyTones, btnSearch,
          imageView, lbTitle, listRingtone, loadMoreView, loadingView, navigationView, swipeRefresh);
    }
    // Resolves the failing integer id to its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
