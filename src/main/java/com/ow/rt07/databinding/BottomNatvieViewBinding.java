/*
 * Binds the bottom_natvie_view layout, whose root is a NativeAdView, into an object with a typed
 * field for each required child. It is used directly through inflate or bind, and also as a nested
 * binding: other bindings call its bind on the view they find under bannerView. bind checks the
 * ids one after another and throws on the first one absent, so a built instance has every field
 * set.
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

public final class BottomNatvieViewBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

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
  public final ConstraintLayout headline;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView lbName;

  /**
   * Same object as the root returned by getRoot; bind takes it from the root rather than looking
   * it up by id.
   */
  @NonNull
  public final NativeAdView nativeView;

  @NonNull
  public final RatingBar ratingBar;

  private BottomNatvieViewBinding(@NonNull NativeAdView rootView, @NonNull TextView adChoice,
      @NonNull TextView body, @NonNull CardView btnInstall, @NonNull CardView cardIcon,
      @NonNull TextView cta, @NonNull ConstraintLayout headline, @NonNull ImageView icon,
      @NonNull TextView lbName, @NonNull NativeAdView nativeView, @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.adChoice = adChoice;
    this.body = body;
    this.btnInstall = btnInstall;
    this.cardIcon = cardIcon;
    this.cta = cta;
    this.headline = headline;
    this.icon = icon;
    this.lbName = lbName;
    this.nativeView = nativeView;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomNatvieViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomNatvieViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so that attaching happens below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bottom_natvie_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomNatvieViewBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below as soon as a required view is missing.
    int id;
    // A failed lookup breaks out of this block with id still set to the id that was not found, so
    // the error below can name it.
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

      // The cast runs only after the first eight lookups succeed. At that point a root that is not
      // a NativeAdView throws ClassCastException, even if rating_bar is also missing.
      NativeAdView nativeView = (NativeAdView) rootView;

      // The id is named rating_bar while the field is ratingBar, so match this view in the layout
      // by the id name.
      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as nativeView.
      return new BottomNatvieViewBinding((NativeAdView) rootView, adChoice, body, btnInstall,
          cardIcon, cta, headline, icon, lbName, nativeView, ratingBar);
    }
    // getResourceName turns the stored int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
