/*
 * Gives typed, non-null access to the views of the top_natvie_view layout, whose children include
 * the MediaView and NativeAdView classes from the Google Mobile Ads SDK. The inflate overloads
 * create the layout and pass its root to bind. bind finds each required child by id in a fixed
 * order and builds the instance only when all of them are present. A missing id ends bind with a
 * NullPointerException naming it, and the root must be a ConstraintLayout.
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

public final class TopNatvieViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adChoice;

  @NonNull
  public final TextView body;

  @NonNull
  public final CardView btnInstall;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final TextView cta;

  @NonNull
  public final LinearLayout headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lbName;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the public fields can be null.
   */
  private TopNatvieViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adChoice,
      @NonNull TextView body, @NonNull CardView btnInstall, @NonNull CardView cardIcon,
      @NonNull TextView cta, @NonNull LinearLayout headline, @NonNull ImageView icon,
      @NonNull TextView lbName, @NonNull MediaView mediaView, @NonNull NativeAdView nativeView,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adChoice = adChoice;
    this.body = body;
    this.btnInstall = btnInstall;
    this.cardIcon = cardIcon;
    this.cta = cta;
    this.headline = headline;
    this.icon = icon;
    this.lbName = lbName;
    this.mediaView = mediaView;
    this.nativeView = nativeView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopNatvieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopNatvieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams while attaching is left to the check below; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.top_natvie_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout containing every id below; the ids are checked from
   * adChoice through rating_bar, and only the first absent one is reported.
   */
  @NonNull
  public static TopNatvieViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed lookup breaks out of this block past the return, leaving id at the value that
    // was not found.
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

      // Resource names here differ from the field names: a missing mediaView is reported under
      // media_view, and a missing ratingBar under rating_bar.
      id = R.id.media_view;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // nativeView is a descendant found by id, not the root; findChildViewById never matches
      // rootView itself, which reaches the constructor through the cast below.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout; it comes only
      // after all lookups succeed, so a wrong root type that also lacks children reports the
      // missing id first.
      return new TopNatvieViewBinding((ConstraintLayout) rootView, adChoice, body, btnInstall,
          cardIcon, cta, headline, icon, lbName, mediaView, nativeView, ratingBar);
    }
    // getResourceName turns the failing id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
