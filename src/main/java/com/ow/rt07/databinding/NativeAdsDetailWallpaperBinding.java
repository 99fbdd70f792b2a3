/*
 * Exposes the views of the native_ads_detail_wallpaper layout as typed fields, among them a
 * NativeAdView, a MediaView, a RatingBar and several text, card and layout views. Inflation goes
 * through bind, which looks up thirteen ids in field order and builds the binding only when all of
 * them are present, so every public field is non-null. A missing view makes bind throw a
 * NullPointerException naming that id, and the root itself must be a ConstraintLayout.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.ow.rt07.R;

public final class NativeAdsDetailWallpaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adChoice;

  @NonNull
  public final TextView body;

  /**
   * btnInstall is a CardView, not a Button, so it offers card methods on this field.
   */
  @NonNull
  public final CardView btnInstall;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final ConstraintLayout contentMedia;

  @NonNull
  public final TextView cta;

  /**
   * headline is a LinearLayout container rather than a TextView, so it has no text of its own to
   * set through this field.
   */
  @NonNull
  public final LinearLayout headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lbName;

  @NonNull
  public final MediaView mediaView;

  /**
   * nativeView is found beneath the root, not as the root: getRoot returns the outer
   * ConstraintLayout, and this field is a separate descendant view.
   */
  @NonNull
  public final NativeAdView nativeView;

  /**
   * Filled from the resource id rating_bar, renamed to camel case for the field.
   */
  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final ConstraintLayout viewContent;

  private NativeAdsDetailWallpaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView adChoice, @NonNull TextView body, @NonNull CardView btnInstall,
      @NonNull CardView cardIcon, @NonNull ConstraintLayout contentMedia, @NonNull TextView cta,
      @NonNull LinearLayout headline, @NonNull ImageView icon, @NonNull TextView lbName,
      @NonNull MediaView mediaView, @NonNull NativeAdView nativeView, @NonNull RatingBar ratingBar,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.adChoice = adChoice;
    this.body = body;
    this.btnInstall = btnInstall;
    this.cardIcon = cardIcon;
    this.contentMedia = contentMedia;
    this.cta = cta;
    this.headline = headline;
    this.icon = icon;
    this.lbName = lbName;
    this.mediaView = mediaView;
    this.nativeView = nativeView;
    this.ratingBar = ratingBar;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsDetailWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent, which
    // keeps bind searching the right view.
    View root = inflater.inflate(R.layout.native_ads_detail_wallpaper, parent, false);
    // A true flag with a null parent fails here, since addView is called on parent directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsDetailWallpaperBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves this block early with id still set to that lookup's id, and falls
    // through to the throw.
    missingId: {
      id = R.id.adChoice;
      TextView adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      CardView btnInstall = ViewBindings.findChildViewById(rootView, id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.cardIcon;
      CardView cardIcon = ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = R.id.contentMedia;
      ConstraintLayout contentMedia = ViewBindings.findChildViewById(rootView, id);
      if (contentMedia == null) {
        break missingId;
      }

      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.headline;
      LinearLayout headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.lbName;
      TextView lbName = ViewBindings.findChildViewById(rootView, id);
      if (lbName == null) {
        break missingId;
      }

      id = R.id.mediaView;
      // MediaView and NativeAdView come from the ads library; they are looked up like any other
      // view and are reported the same way if absent.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.nativeView;
      NativeAdView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.viewContent;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // rootView is cast only after all thirteen lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new NativeAdsDetailWallpaperBinding((ConstraintLayout) rootView, adChoice, body,
          btnInstall, cardIcon, contentMedia, cta, headline, icon, lbName, mediaView, nativeView,
          ratingBar, viewContent);
    }
    // Converts the failing id into its full resource name so the message says which view of the
    // layout could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
