/*
 * Binds a row whose only required child is an included layout with id bannerView. That child is
 * exposed as a nested BottomNatvieViewBinding rather than as a plain view. inflate builds the tree
 * and calls bind. bind finds the child, builds the nested binding from it, and only then
 * constructs this object.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ow.rt07.R;

public final class RowNativeAdsWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers reach the banner's own children through this nested binding, not through fields on
   * this class.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

  private RowNativeAdsWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNatvieViewBinding bannerView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowNativeAdsWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowNativeAdsWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_native_ads_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowNativeAdsWallpaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerView;
      // Looked up as a plain View because the nested binding is built from the included layout's
      // root, not from a typed widget.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      BottomNatvieViewBinding bindingBannerView = BottomNatvieViewBinding.bind(bannerView);

      return new RowNativeAdsWallpaperBinding((ConstraintLayout) rootView, bindingBannerView);
    }
    // bannerView is the only lookup that can break out of the block, so this message always names
    // that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
