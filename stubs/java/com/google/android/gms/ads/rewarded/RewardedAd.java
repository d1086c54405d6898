// Stand-in for the AdMob SDK (com.google.android.gms.ads.rewarded): a blank rewarded ad that logs
// when shown and then grants 1 "coins".
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class RewardedAd {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private final String adUnitId;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                if (MobileAds.fill) {
                    callback.onAdLoaded(new RewardedAd(adUnitId));
                } else {
                    callback.onAdFailedToLoad(new LoadAdError());
                }
            }
        }, LATENCY_MS);
    }

    public void show(Activity activity, final OnUserEarnedRewardListener listener) {
        Log.i("AdMob", "rewarded shown: " + adUnitId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // The reward is always 1 "coins", granted 50 ms after show, whereas AdMob grants
                // the ad unit's configured reward, and only when the user earns it.
                listener.onUserEarnedReward(new RewardItem() {
                    public int getAmount() {
                        return 1;
                    }

                    public String getType() {
                        return "coins";
                    }
                });
            }
        }, LATENCY_MS);
    }
}
