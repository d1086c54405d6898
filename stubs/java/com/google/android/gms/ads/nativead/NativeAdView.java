// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead): the layout holding a native ad;
// setting the ad counts as showing it, and fills the media view with one solid blue block.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private MediaView mediaView;

    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        if (mediaView != null) {
            mediaView.setBackgroundColor(Color.BLUE);
        }
        Log.i("AdMob", "native shown: " + nativeAd.adUnitId);
    }
}
