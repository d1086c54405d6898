// Stand-in for the AdMob SDK (com.google.android.gms.ads.nativead): a native ad with no text
// assets and no video.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.MediaContent;

public final class NativeAd {
    final String adUnitId;
    private final MediaContent mediaContent = new MediaContent();

    // Built by AdLoader when a load fills.
    public NativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public MediaContent getMediaContent() {
        return mediaContent;
    }

    // A blank ad holds nothing to release.
    public void destroy() {
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
