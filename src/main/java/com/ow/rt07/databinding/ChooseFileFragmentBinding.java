/*
 * Binds the choose_file_fragment layout into an object with typed fields for its sixteen required
 * child views plus the root ConstraintLayout. Inflation through either inflate method ends in
 * bind, which looks up each id in a fixed order and throws, naming the first one absent. The
 * bannerView child is not kept as a plain view but bound again through the ad view binding. That
 * nested layout's required views are therefore checked as part of binding this one.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.ow.rt07.R;

public final class ChooseFileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the view found under bannerView; that view becomes the nested
   * binding's root.
   */
  @NonNull
  public final BottomNatvieViewBinding bannerView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnGoToFileManager;

  @NonNull
  public final Button btnGoToVideoManager;

  @NonNull
  public final ImageView iconMaker;

  @NonNull
  public final ImageView iconVideo;

  @NonNull
  public final ImageView imageView;

  /**
   * Declared as ShapeableImageView, so the layout element with this id must be that type or a
   * subclass, or assigning the lookup result in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView imageView2;

  @NonNull
  public final ShapeableImageView imageView4;

  @NonNull
  public final TextView lbTitle;

  @NonNull
  public final ConstraintLayout navigationView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final ConstraintLayout viewMaker;

  @NonNull
  public final ConstraintLayout viewMixMatch;

  /**
   * Private, so instances come only from bind, which has checked all seventeen arguments.
   */
  private ChooseFileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNatvieViewBinding bannerView, @NonNull ImageButton btnBack,
      @NonNull Button btnGoToFileManager, @NonNull Button btnGoToVideoManager,
      @NonNull ImageView iconMaker, @NonNull ImageView iconVideo, @NonNull ImageView imageView,
      @NonNull ShapeableImageView imageView2, @NonNull ShapeableImageView imageView4,
      @NonNull TextView lbTitle, @NonNull ConstraintLayout navigationView,
      @NonNull TextView textView, @NonNull TextView textView3, @NonNull VideoView videoView,
      @NonNull ConstraintLayout viewMaker, @NonNull ConstraintLayout viewMixMatch) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnGoToFileManager = btnGoToFileManager;
    this.btnGoToVideoManager = btnGoToVideoManager;
    this.iconMaker = iconMaker;
    this.iconVideo = iconVideo;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView4 = imageView4;
    this.lbTitle = lbTitle;
    this.navigationView = navigationView;
    this.textView = textView;
    this.textView3 = textView3;
    this.videoView = videoView;
    this.viewMaker = viewMaker;
    this.viewMixMatch = viewMixMatch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; whether the root is added to it is
    // decided below.
    View root = inflater.inflate(R.layout.choose_file_fragment, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFileFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // A failed lookup breaks out of this block with id left at the missing view's id, skipping the
    // return.
    missingId: {
      id = R.id.bannerView;
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // Can throw inside the nested bind, before any later id here is checked, if one of the ad
      // view's required children is missing.
      BottomNatvieViewBinding bannerView$1 = BottomNatvieViewBinding.bind(bannerView);

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnGoToFileManager;
      Button btnGoToFileManager = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToFileManager == null) {
        break missingId;
      }

      id = R.id.btnGoToVideoManager;
      Button btnGoToVideoManager = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToVideoManager == null) {
        break missingId;
      }

      id = R.id.iconMaker;
      ImageView iconMaker = ViewBindings.findChildViewById(rootView, id);
      if (iconMaker == null) {
        break missingId;
      }

      id = R.id.iconVideo;
      ImageView iconVideo = ViewBindings.findChildViewById(rootView, id);
      if (iconVideo == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // Same type rule as the field: a view of another type under imageView2 makes this assignment
      // throw ClassCastException rather than reach the null check.
      ShapeableImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ShapeableImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.lbTitle;
      TextView lbTitle = ViewBindings.findChildViewById(rootView, id);
      if (lbTitle == null) {
        break missingId;
      }

      id = R.id.navigationView;
      ConstraintLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.viewMaker;
      ConstraintLayout viewMaker = ViewBindings.findChildViewById(rootView, id);
      if (viewMaker == null) {
        break missingId;
      }

      id = R.id.viewMixMatch;
      ConstraintLayout viewMixMatch = ViewBindings.findChildViewById(rootView, id);
      if (viewMixMatch == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ChooseFileFragmentBinding((ConstraintLayout) rootView, bannerView$1, btnBack,
          btnGoToFileManager, btnGoToVideoManager, iconMaker, iconVideo, imageView, imageView2,
          imageView4, lbTitle, navigationView, textView, textView3, videoView, viewMaker,
          viewMixMatch);
    }
    // For example, if only viewMixMatch is absent, all fifteen earlier lookups succeed, including
    // the nested ad binding, and the message names viewMixMatch's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
