// Stand-in for the AdMob SDK (com.google.android.gms.ads.interstitial): a blank interstitial that
// only logs when shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

public final class InterstitialAd {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private final String adUnitId;

    private InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (MobileAds.fill) {
                    callback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(new LoadAdError());
                }
            }
        }, LATENCY_MS);
    }

    public void show(Activity activity) {
        // Logs only, whereas AdMob shows a full-screen ad here, and only once per loaded ad.
        Log.i("AdMob", "interstitial shown: " + adUnitId);
    }
}
