// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinSdk): the SDK singleton and the test
// switch for AppLovin fill.
package com.applovin.sdk;

import android.content.Context;

public final class AppLovinSdk {
    // Tests set this to false to make every AppLovin load fail with no fill; read when a load
    // answers (or, for AppLovinInterstitialAd, at show).
    public static boolean fill = true;

    private static AppLovinSdk instance;

    private AppLovinSdk() {
    }

    /**
     * The context is ignored here, whereas the real SDK uses it to set itself up.
     */
    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    // The mediation provider changes nothing here.
    public void setMediationProvider(String provider) {
    }
}
