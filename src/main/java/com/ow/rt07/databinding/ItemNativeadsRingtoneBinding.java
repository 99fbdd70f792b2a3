/*
 * Binds the children of the native ad item layout to typed fields: a CardView root holding a
 * NativeAdView plus the text, icon, rating and card views an ad is shown in. Instances come from
 * inflate, which always ends in bind, or from calling bind directly on an existing tree. bind
 * looks up all ten children in a fixed order and builds the binding only when every one is
 * present; a single absent child aborts with an exception naming its id.
 */
package com.ow.rt07.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ow.rt07.R;

public final class ItemNativeadsRingtoneBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView adChoice;

  @NonNull
  public final NativeAdView bannerView;

  @NonNull
  public final TextView body;

  @NonNull
  public final CardView btnInstall;

  @NonNull
  public final CardView cardIcon;

  @NonNull
  public final TextView cta;

  @NonNull
  public final ConstraintLayout headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lbName;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * The constructor is private; bind is the only caller, and it calls it only after all ten
   * lookups returned non-null.
   */
  private ItemNativeadsRingtoneBinding(@NonNull CardView rootView, @NonNull TextView adChoice,
      @NonNull NativeAdView bannerView, @NonNull TextView body, @NonNull CardView btnInstall,
      @NonNull CardView cardIcon, @NonNull TextView cta, @NonNull ConstraintLayout headline,
      @NonNull ImageView icon, @NonNull TextView lbName, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adChoice = adChoice;
    this.bannerView = bannerView;
    this.body = body;
    this.btnInstall = btnInstall;
    this.cardIcon = cardIcon;
    this.cta = cta;
    this.headline = headline;
    this.icon = icon;
    this.lbName = lbName;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and with no parent-derived layout params; the caller adds getRoot to a
   * container afterwards.
   */
  @NonNull
  public static ItemNativeadsRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeadsRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so the parent is used only for layout params; the optional
    // attach is done explicitly below.
    View root = inflater.inflate(R.layout.item_nativeads_ringtone, parent, false);
    // parent may be null only when attachToParent is false, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeadsRingtoneBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Each failed lookup breaks out of this block with id still set to that child's id, which the
    // code after the block turns into the error message.
    missingId: {
      id = R.id.adChoice;
      TextView adChoice = ViewBindings.findChildViewById(rootView, id);
      if (adChoice == null) {
        break missingId;
      }

      id = R.id.bannerView;
      NativeAdView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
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
      ConstraintLayout headline = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // All children were found. The cast throws ClassCastException if the passed root is not a
      // CardView.
      return new ItemNativeadsRingtoneBinding((CardView) rootView, adChoice, bannerView, body,
          btnInstall, cardIcon, cta, headline, icon, lbName, ratingBar);
    }
    // getResourceName maps the failing id to its name, so the exception identifies the first
    // missing child instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
