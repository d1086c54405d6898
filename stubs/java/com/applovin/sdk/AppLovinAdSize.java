// Stand-in for the AppLovin SDK (com.applovin.sdk.AppLovinAdSize): banner sizes; heights in dp, as
// wide as the parent.
package com.applovin.sdk;

public enum AppLovinAdSize {
    /**
     * Only BANNER is defined; the SDK also offers MREC and LEADER.
     */
    BANNER(50);

    public final int height;

    AppLovinAdSize(int height) {
        this.height = height;
    }
}
