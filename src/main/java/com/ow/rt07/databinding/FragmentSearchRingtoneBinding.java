/*
 * Maps the fragment_search_ringtone layout onto 14 typed fields plus its ConstraintLayout root.
 * The inflate methods inflate the layout without attaching it, add it to the parent only on
 * request, and pass the root to bind. bind resolves each id in field order and constructs the
 * binding only once all are found; otherwise it throws a NullPointerException that names the first
 * missing id.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class FragmentSearchRingtoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout adsView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imageView16;

  /**
   * listSearch and listSuggest are distinct RecyclerViews; neither gets an adapter or layout
   * manager here, so the caller must attach both before any items show.
   */
  @NonNull
  public final RecyclerView listSearch;

  @NonNull
  public final RecyclerView listSuggest;

  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView12;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final ConstraintLayout viewSearchEmpty;

  /**
   * Private; instances come only from bind, after all 14 views were found.
   */
  private FragmentSearchRingtoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout adsView, @NonNull ImageButton btnBack, @NonNull ImageView imageView,
      @NonNull ImageView imageView16, @NonNull RecyclerView listSearch,
      @NonNull RecyclerView listSuggest, @NonNull ProgressBar loadMoreView,
      @NonNull ProgressBar loadingView, @NonNull ConstraintLayout navigationView,
      @NonNull AppCompatEditText searchBar, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView textView12, @NonNull TextView textView19,
      @NonNull ConstraintLayout viewSearchEmpty) {
    this.rootView = rootView;
    this.adsView = adsView;
    this.btnBack = btnBack;
    this.imageView = imageView;
    this.imageView16 = imageView16;
    this.listSearch = listSearch;
    this.listSuggest = listSuggest;
    this.loadMoreView = loadMoreView;
    this.loadingView = loadingView;
    this.navigationView = navigationView;
    this.searchBar = searchBar;
    this.swipeRefresh = swipeRefresh;
    this.textView12 = textView12;
    this.textView19 = textView19;
    this.viewSearchEmpty = viewSearchEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the root unattached; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentSearchRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested, so the inflater returns the layout's
    // own root; parent, if given, only provides layout params.
    View root = inflater.inflate(R.layout.fragment_search_ringtone, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs rootView to be the root of an inflated fragment_search_ringtone; the lookups search only
   * the views below it, not rootView itself.
   */
  @NonNull
  public static FragmentSearchRingtoneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adsView;
      RelativeLayout adsView = ViewBindings.findChildViewById(rootView, id);
      if (adsView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView16;
      ImageView imageView16 = ViewBindings.findChildViewById(rootView, id);
      if (imageView16 == null) {
        break missingId;
      }

      id = R.id.listSearch;
      RecyclerView listSearch = ViewBindings.findChildViewById(rootView, id);
      if (listSearch == null) {
        break missingId;
      }

      id = R.id.listSuggest;
      RecyclerView listSuggest = ViewBindings.findChildViewById(rootView, id);
      if (listSuggest == null) {
        break missingId;
      }

      // The resource id is load_more_view while the field is loadMoreView, the one underscored id
      // in this layout, so search the layout by that name.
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

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.textView12;
      TextView textView12 = ViewBindings.findChildViewById(rootView, id);
      if (textView12 == null) {
        break missingId;
      }

      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }

      id = R.id.viewSearchEmpty;
      ConstraintLayout viewSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchEmpty == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // even after every lookup succeeded.
      return new FragmentSearchRingtoneBinding((ConstraintLayout) rootView, adsView, btnBack,
          imageView, imageView16, listSearch, listSuggest, loadMoreView, loadingView, navigationView,
          searchBar, swipeRefresh, textView12, textView19, viewSearchEmpty);
    }
    // For example, with viewSearchEmpty missing, id holds R.id.viewSearchEmpty, and
    // getResourceName yields a package:type/entry name ending in id/viewSearchEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore see a NullPointerException whose message names the missing view, raised at
    // bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
