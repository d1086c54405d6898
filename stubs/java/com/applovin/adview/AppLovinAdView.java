// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinAdView): a banner that, once loaded,
// holds one solid red View as wide as itself and as high as its size.
package com.applovin.adview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;

public class AppLovinAdView extends FrameLayout {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private final AppLovinAdSize size;
    private AppLovinAdLoadListener listener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        this.listener = listener;
    }

    // Answers later; the listener is read then, so it may be set after this call.
    public void loadNextAd() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // Fill comes from a static switch read when the answer runs, and a loaded ad is
                // only a red view; the real SDK requests an ad from its servers and renders it.
                if (!AppLovinSdk.fill) {
                    if (listener != null) {
                        listener.failedToReceiveAd(204);
                    }
                    return;
                }
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.RED);
                removeAllViews();
                addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(getContext(), size.height)));
                Log.i("AppLovin", "banner shown: default");
                if (listener != null) {
                    listener.adReceived(new AppLovinAd() {
                    });
                }
            }
        }, LATENCY_MS);
    }
}
