// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead): the native ad's media area,
// which NativeAdView paints as one solid block when given an ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
