// Stand-in for the Chartboost SDK (com.chartboost.sdk.Chartboost): start-up, settings, and blank
// interstitials and rewarded videos cached per location.
package com.chartboost.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    // Tests set this to false to make every Chartboost load fail with no fill; read when a load
    // answers.
    public static boolean fill = true;

    private static ChartboostDelegate delegate;
    private static final Set<String> interstitials = new HashSet<String>();
    private static final Set<String> rewardedVideos = new HashSet<String>();

    private Chartboost() {
    }

    public enum CBPIDataUseConsent {
        UNKNOWN, NO_BEHAVIORAL, YES_BEHAVIORAL
    }

    public static void startWithAppId(Context context, String appId, String appSignature) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (delegate != null) {
                    delegate.didInitialize();
                }
            }
        }, LATENCY_MS);
    }

    public static void setDelegate(ChartboostDelegate chartboostDelegate) {
        delegate = chartboostDelegate;
    }

    // Logging level, consent and the settings below change nothing here.
    public static void setLoggingLevel(CBLogging.Level level) {
    }

    public static void setPIDataUseConsent(Context context, CBPIDataUseConsent dataUseConsent) {
    }

    public static void setShouldPrefetchVideoContent(boolean shouldPrefetch) {
    }

    public static void setShouldRequestInterstitialsInFirstSession(boolean shouldRequest) {
    }

    public static void setAutoCacheAds(boolean autoCache) {
    }

    public static void cacheInterstitial(final String location) {
        // Unlike Chartboost, this never asks the delegate's shouldRequestInterstitial before
        // loading.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (fill) {
                    interstitials.add(location);
                    if (delegate != null) {
                        delegate.didCacheInterstitial(location);
                    }
                } else {
                    interstitials.remove(location);
                    if (delegate != null) {
                        delegate.didFailToLoadInterstitial(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                }
            }
        }, LATENCY_MS);
    }

    public static boolean hasInterstitial(String location) {
        return interstitials.contains(location);
    }

    public static void showInterstitial(String location) {
        if (!interstitials.contains(location)
                || (delegate != null && !delegate.shouldDisplayInterstitial(location))) {
            return;
        }
        interstitials.remove(location);
        Log.i("Chartboost", "interstitial shown: " + location);
        // No didCloseInterstitial or didDismissInterstitial follows, though Chartboost sends them
        // when the user closes the ad.
        if (delegate != null) {
            delegate.didDisplayInterstitial(location);
        }
    }

    public static void cacheRewardedVideo(final String location) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (fill) {
                    rewardedVideos.add(location);
                    if (delegate != null) {
                        delegate.didCacheRewardedVideo(location);
                    }
                } else {
                    rewardedVideos.remove(location);
                    if (delegate != null) {
                        delegate.didFailToLoadRewardedVideo(location, CBError.CBImpressionError.NO_AD_FOUND);
                    }
                }
            }
        }, LATENCY_MS);
    }

    public static boolean hasRewardedVideo(String location) {
        return rewardedVideos.contains(location);
    }

    public static void showRewardedVideo(String location) {
        if (!rewardedVideos.contains(location)
                || (delegate != null && !delegate.shouldDisplayRewardedVideo(location))) {
            return;
        }
        rewardedVideos.remove(location);
        Log.i("Chartboost", "rewarded shown: " + location);
        if (delegate != null) {
            delegate.didDisplayRewardedVideo(location);
            // Completion is reported at once with a reward of 1, whereas Chartboost reports it
            // when the video ends, with the configured reward.
            delegate.didCompleteRewardedVideo(location, 1);
        }
    }
}
