/*
 * Wraps one inflated native-ad list item and exposes its views as final fields. Either inflate
 * overload loads the layout and passes its root to bind. bind looks up each required child by id
 * in a fixed order, stops at the first one absent and throws with that id's resource name. Only
 * when all twelve are found does the private constructor run. The root card is held twice, in the
 * private rootView_ returned by getRoot and in the public rootView field, and both point at the
 * same object.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.ow.rt07.R;

public final class ItemWallpaperNativeAdsBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes the same cast root here and to the public rootView field.
     */
    @NonNull
    private final CardView rootView_;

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
    public final NativeAdView nativeView;

    @NonNull
    public final RatingBar ratingBar;

    /**
     * Same CardView instance as rootView_, exposed as a field so callers can reach the root
     * without calling getRoot.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ConstraintLayout viewAds;

    @NonNull
    public final ConstraintLayout viewContent;

    /**
     * Arguments are assigned by position, so bind must pass them in this exact order; several
     * share a type (TextView, CardView, ConstraintLayout), and a swap among those would still
     * compile yet wire the wrong view.
     */
    private ItemWallpaperNativeAdsBinding(@NonNull CardView rootView_, @NonNull TextView adChoice,
            @NonNull TextView body, @NonNull CardView btnInstall, @NonNull CardView cardIcon,
            @NonNull TextView cta, @NonNull LinearLayout headline, @NonNull ImageView icon,
            @NonNull TextView lbName, @NonNull NativeAdView nativeView,
            @NonNull RatingBar ratingBar, @NonNull CardView rootView,
            @NonNull ConstraintLayout viewAds, @NonNull ConstraintLayout viewContent) {
        this.rootView_ = rootView_;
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
        this.rootView = rootView;
        this.viewAds = viewAds;
        this.viewContent = viewContent;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView_;
    }

    @NonNull
    public static ItemWallpaperNativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWallpaperNativeAdsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so the parent only supplies layout params
        // and the add is done by hand below; this keeps root as the layout's own top view, which
        // bind casts to CardView, whereas true would make inflate return the parent.
        View root = inflater.inflate(R.layout.item_wallpaper_native_ads, parent, false);
        // A true flag needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWallpaperNativeAdsBinding bind(@NonNull View rootView) {
        // A missing child breaks out with its id, which is reported below.
        int id;
        // Each break leaves id at the lookup that failed; if body is missing, for example, id
        // stays R.id.body and nothing after it is searched.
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

            id = R.id.nativeView;
            NativeAdView nativeView = ViewBindings.findChildViewById(rootView, id);
            if (nativeView == null) {
                break missingId;
            }

            // The resource id is rating_bar while the field is ratingBar, so an absent bar is
            // reported under rating_bar.
            id = R.id.rating_bar;
            RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
            if (ratingBar == null) {
                break missingId;
            }

            // The root is cast only after ten children are found; a root that is not a CardView
            // throws ClassCastException here instead of the missing-id error.
            CardView rootCardView = (CardView) rootView;

            id = R.id.viewAds;
            ConstraintLayout viewAds = ViewBindings.findChildViewById(rootView, id);
            if (viewAds == null) {
                break missingId;
            }

            id = R.id.viewContent;
            ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
            if (viewContent == null) {
                break missingId;
            }

            return new ItemWallpaperNativeAdsBinding(rootCardView, adChoice, body, btnInstall,
                    cardIcon, cta, headline, icon, lbName, nativeView, ratingBar, rootCardView, viewAds,
                    viewContent);
        }
        // getResourceName yields a package:type/entry string, so the message shows a name such as
        // id/viewAds rather than the raw int.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
