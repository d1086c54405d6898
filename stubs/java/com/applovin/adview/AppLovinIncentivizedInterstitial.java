// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinIncentivizedInterstitial): a blank
// rewarded ad that logs when a preloaded one is shown.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public final class AppLovinIncentivizedInterstitial {
    private boolean loaded;

    private AppLovinIncentivizedInterstitial() {
    }

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (AppLovinSdk.fill) {
                    loaded = true;
                    listener.adReceived(new AppLovinAd() {
                    });
                } else {
                    listener.failedToReceiveAd(204);
                }
            }
        });
    }

    // Shows (and uses up) a preloaded ad; without one nothing happens.
    public void show(Context context) {
        if (loaded) {
            loaded = false;
            Log.i("AppLovin", "incentivized shown: default");
        }
    }
}
