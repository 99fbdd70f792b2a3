// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
// A plain FrameLayout that layouts inflate; it remembers the asset views and the ad bound to it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private View headlineView;
    private View bodyView;
    private View callToActionView;
    private View iconView;
    private View starRatingView;
    private MediaView mediaView;
    private NativeAd nativeAd;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getHeadlineView() { return headlineView; }
    public void setHeadlineView(View view) { headlineView = view; }

    public View getBodyView() { return bodyView; }
    public void setBodyView(View view) { bodyView = view; }

    public View getCallToActionView() { return callToActionView; }
    public void setCallToActionView(View view) { callToActionView = view; }

    public View getIconView() { return iconView; }
    public void setIconView(View view) { iconView = view; }

    public View getStarRatingView() { return starRatingView; }
    public void setStarRatingView(View view) { starRatingView = view; }

    public MediaView getMediaView() { return mediaView; }
    public void setMediaView(MediaView view) { mediaView = view; }

    public NativeAd getNativeAd() { return nativeAd; }

    /** Binds the ad; its media, when there is a media view, is shown there. */
    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        if (ad != null && mediaView != null && ad.getMediaContent() != null
                && mediaView.getMediaContent() == null) {
            mediaView.setMediaContent(ad.getMediaContent());
        }
    }
}
