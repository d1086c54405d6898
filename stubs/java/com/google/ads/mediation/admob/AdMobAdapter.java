// Stand-in for the AdMob SDK (com.google.ads.mediation.admob): only names the AdMob network for
// AdRequest.Builder.addNetworkExtrasBundle.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
