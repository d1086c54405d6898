// Stand-in for the AdMob SDK (com.google.android.gms.ads): loads a blank native ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    // Answers later: a blank NativeAd to the native listener, or no fill to the AdListener.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (MobileAds.fill) {
                    if (builder.nativeAdListener != null) {
                        builder.nativeAdListener.onNativeAdLoaded(new NativeAd(builder.adUnitId));
                    }
                } else if (builder.adListener != null) {
                    builder.adListener.onAdFailedToLoad(new LoadAdError());
                }
            }
        }, LATENCY_MS);
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdListener = listener;
            return this;
        }

        // The options only concern video, which a blank ad has none of.
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
