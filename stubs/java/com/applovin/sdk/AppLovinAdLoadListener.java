// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdLoadListener): result of a load; the
// stand-ins fail only with 204, no fill.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
