// Stand-in for the AdMob SDK (com.google.android.gms.ads): a banner that, once filled, holds one
// solid blue View of its AdSize.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Answers later; the listener is read then, so it may be set after this call.
    public void loadAd(AdRequest request) {
        // Nothing is checked up front, whereas AdMob throws if the ad size or unit id is unset; a
        // missing size here only fails on fill, inside the posted runnable.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (!MobileAds.fill) {
                    if (adListener != null) {
                        adListener.onAdFailedToLoad(new LoadAdError());
                    }
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.BLUE);
                removeAllViews();
                addView(ad, new LayoutParams(Math.round(adSize.widthDp * density), Math.round(adSize.heightDp * density)));
                Log.i("AdMob", "banner shown: " + adUnitId);
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        }, LATENCY_MS);
    }
}
