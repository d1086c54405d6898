// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinIncentivizedInterstitial): a blank
// rewarded ad that logs when a preloaded one is shown. The SDK keeps the preloaded ad (one zone), not
// the instance, so any instance shows it.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinIncentivizedInterstitial {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private static boolean loaded;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (AppLovinSdk.fill) {
                    loaded = true;
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    loaded = false;
                    listener.failedToReceiveAd(204);
                }
            }
        }, LATENCY_MS);
    }

    // Shows (and uses up) a preloaded ad; without one nothing happens.
    public void show(Context context) {
        // Nothing is displayed and no callbacks are made, only a log line, whereas the real SDK
        // shows a full-screen ad.
        if (loaded) {
            loaded = false;
            Log.i("AppLovin", "incentivized shown: default");
        }
    }
}
