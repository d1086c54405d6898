// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAd): a loaded ad (always blank here).
package com.applovin.sdk;

public interface AppLovinAd {
}
