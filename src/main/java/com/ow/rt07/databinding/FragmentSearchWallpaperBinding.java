/*
 * Binds the views of the search-wallpaper fragment layout to typed fields. Both inflate overloads
 * build the view tree and then pass its root to bind. bind looks up each required child by id and
 * hands them to the private constructor. The first id it cannot find ends the lookup with a
 * NullPointerException that names that id. The root must be a ConstraintLayout, since bind casts
 * it to one.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.lujun.androidtagview.TagContainerLayout;

import com.ow.rt07.R;

/**
 * Holds the layout's views as final fields. All of them are set at once by the single private
 * constructor.
 */
public final class FragmentSearchWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a nested binding rather than a raw view. bind wraps the found child with
   * BottomNatvieViewBinding.bind, so its inner views are reached through this object.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final AppCompatButton btnLive;

  @NonNull
  public final AppCompatButton btnWallpaper;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView lbTitleSuggestion;

  @NonNull
  public final ProgressBar loadMoreView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final TagContainerLayout tagView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ConstraintLayout viewSegment;

  @NonNull
  public final ConstraintLayout viewTags;

  /**
   * Only bind calls this constructor, and only after all fourteen lookups have succeeded. So no
   * field of a constructed instance is null.
   */
  private FragmentSearchWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
      @NonNull AppCompatButton btnLive, @NonNull AppCompatButton btnWallpaper,
      @NonNull ImageView imageView, @NonNull TextView lbTitleSuggestion,
      @NonNull ProgressBar loadMoreView, @NonNull ProgressBar loadingView,
      @NonNull ConstraintLayout navigationView, @NonNull AppCompatEditText searchBar,
      @NonNull TagContainerLayout tagView, @NonNull ViewPager2 viewPager,
      @NonNull ConstraintLayout viewSegment, @NonNull ConstraintLayout viewTags) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnLive = btnLive;
    this.btnWallpaper = btnWallpaper;
    this.imageView = imageView;
    this.lbTitleSuggestion = lbTitleSuggestion;
    this.loadMoreView = loadMoreView;
    this.loadingView = loadingView;
    this.navigationView = navigationView;
    this.searchBar = searchBar;
    this.tagView = tagView;
    this.viewPager = viewPager;
    this.viewSegment = viewSegment;
    this.viewTags = viewTags;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false. The root is then neither attached nor given layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, then adds the root by hand. This way the returned binding
    // wraps the layout's own root rather than the parent. The parent is still passed so that the
    // root's layout params come from it. When attachToParent is true, parent must be non-null, or
    // addView is called on null.
    View root = inflater.inflate(R.layout.fragment_search_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchWallpaperBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error path below. The return at
    // its end is reached only when every child was found.
    missingId: {
      id = R.id.bannerView;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // The nested binding is bound right away. If its own children are missing, its bind can
      // throw before the remaining ids here are checked.
      BottomNatvieViewBinding bindingBannerView = BottomNatvieViewBinding.bind(bannerView);

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnLive;
      AppCompatButton btnLive = ViewBindings.findChildViewById(rootView, id);
      if (btnLive == null) {
        break missingId;
      }

      id = R.id.btnWallpaper;
      AppCompatButton btnWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnWallpaper == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lbTitleSuggestion;
      TextView lbTitleSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (lbTitleSuggestion == null) {
        break missingId;
      }

      // Unlike the other lookups, this field's name differs from its id, load_more_view. Renaming
      // the id in the layout means changing this line.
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

      id = R.id.tagView;
      TagContainerLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewSegment;
      ConstraintLayout viewSegment = ViewBindings.findChildViewById(rootView, id);
      if (viewSegment == null) {
        break missingId;
      }

      id = R.id.viewTags;
      ConstraintLayout viewTags = ViewBindings.findChildViewById(rootView, id);
      if (viewTags == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, even when all the children exist.
      return new FragmentSearchWallpaperBinding((ConstraintLayout) rootView, bindingBannerView,
          btnBack, btnLive, btnWallpaper, imageView, lbTitleSuggestion, loadMoreView, loadingView,
          navigationView, searchBar, tagView, viewPager, viewSegment, viewTags);
    }
    // id still holds the lookup that failed, because each assignment precedes its check. For
    // example, if btnLive is absent, id equals R.id.btnLive, and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
