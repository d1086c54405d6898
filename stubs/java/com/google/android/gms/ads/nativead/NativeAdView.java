// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead): the layout holding a native ad;
// setting the ad counts as showing it.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The blank ad draws nothing into the media view.
    public void setMediaView(MediaView mediaView) {
    }

    public void setNativeAd(NativeAd nativeAd) {
        Log.i("AdMob", "native shown: " + nativeAd.adUnitId);
    }
}
