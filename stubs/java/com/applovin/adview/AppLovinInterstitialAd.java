// Stand-in for the AppLovin SDK (com.applovin.adview.AppLovinInterstitialAd): shows a blank
// interstitial when AppLovin fills.
package com.applovin.adview;

import android.content.Context;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

public final class AppLovinInterstitialAd {
    private AppLovinInterstitialAd() {
    }

    public static void show(Context context) {
        // This only logs, whereas the real SDK displays a full-screen ad.
        if (AppLovinSdk.fill) {
            Log.i("AppLovin", "interstitial shown: default");
        }
    }
}
