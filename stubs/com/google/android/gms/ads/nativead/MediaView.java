// Stand-in for Google Mobile Ads (AdMob) — not served here; no ad to show unless a test gives one.
// A plain FrameLayout that layouts inflate; it shows the main image of the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import com.google.android.gms.ads.MediaContent;

public class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
    private ImageView imageView;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaContent getMediaContent() { return mediaContent; }

    public void setMediaContent(MediaContent content) {
        mediaContent = content;
        if (content == null || content.getMainImage() == null) {
            if (imageView != null) imageView.setImageDrawable(null);
            return;
        }
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(scaleType);
            addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        imageView.setImageDrawable(content.getMainImage());
    }

    public void setImageScaleType(ImageView.ScaleType type) {
        scaleType = type;
        if (imageView != null) imageView.setScaleType(type);
    }
}
