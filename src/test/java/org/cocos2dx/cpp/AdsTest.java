/*
 * Robolectric tests of AppActivity's ad fallback order. Each test turns off one network's fill
 * switch and checks, through TestSupport's logs and the banner container's children, that the next
 * network takes over. fillAgain sets all three switches back on after every test, so one test's
 * outage doesn't carry into the next.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinSdk;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @After
    public void fillAgain() {
        MobileAds.fill = true;
        Chartboost.fill = true;
        AppLovinSdk.fill = true;
    }

    /**
     * Returns the first visible child of the banner container, or null, so the test sees which
     * network's banner won.
     */
    private static View shownBanner(AppActivity activity) {
        ViewGroup container = TestSupport.bannerContainer(activity);
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i).isShown()) {
                return container.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void bannerLeavesItsHeightOutOfTheGamesScaleAndFallsBackWhenAdmobHasNone() {
        AppActivity activity = TestSupport.launch();
        View banner = shownBanner(activity);
        assertTrue(banner instanceof AdView);
        // The game's scale leaves room for the banner: a 50 px banner on an 800 px screen gives 1
        // - 50/800 = 0.9375.
        assertEquals(1f - (float) banner.getHeight() / AppActivity.getScreenHeight(), AppActivity.getScaleLevel(), 1e-5);
        assertTrue(AppActivity.getScaleLevel() < 1f);
        AppActivity.hideBannerAd();
        // While hidden, the banner counts as zero height; once shown again, it reports the view's
        // own height.
        assertEquals(0, AppActivity.getBannerHeight());
        AppActivity.showBannerAd();
        assertEquals(banner.getHeight(), AppActivity.getBannerHeight());
        // With no active network, no room is kept and the scale goes back to 1.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals(1f, AppActivity.getScaleLevel(), 0f);

        // Fill is off before a fresh launch, so the AdMob banner fails, AppActivity logs that, and
        // Chartboost's banner is the one shown.
        MobileAds.fill = false;
        activity = TestSupport.launch();
        assertTrue(TestSupport.log("AppActivity").contains("Banner View failed.  **********  1"));
        assertTrue(shownBanner(activity) instanceof ChartboostBanner);
        assertTrue(TestSupport.log("Chartboost").contains("banner shown: default"));

        // Chartboost's banner is not shown while the container is hidden: AppLovin's is added.
        TestSupport.newProcess();
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        AppActivity.hideBannerAd();
        TestSupport.settle();
        AppActivity.showBannerAd();
        assertTrue(shownBanner(activity) instanceof AppLovinAdView);
    }

    @Test
    public void interstitialTakesAdmobThenChartboostThenAppLovinAndNothingOffline() {
        AppActivity activity = TestSupport.launch();
        // Fill goes off only after launch; the test still expects an AdMob interstitial to be
        // shown and AppActivity to log "No fill.".
        MobileAds.fill = false;
        AppActivity.showFullAd();
        TestSupport.settle();
        assertTrue(TestSupport.log("AdMob").contains("interstitial shown: ca-app-pub-3940256099942544/1033173712"));
        assertTrue(TestSupport.log("AppActivity").contains("No fill."));

        Chartboost.fill = false;
        AppActivity.showChartboost_FULLAD();
        TestSupport.settle();
        assertTrue(TestSupport.log("Chartboost").contains("interstitial shown: default"));

        // The AppLovin log's first line is expected to be this interstitial.
        AppActivity.AppLovin_FullAd();
        TestSupport.settle();
        assertEquals("interstitial shown: default", TestSupport.log("AppLovin").get(0));

        // Offline, a further AppLovin request adds nothing, and its log stays at one entry.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        AppActivity.AppLovin_FullAd();
        TestSupport.settle();
        assertEquals(1, TestSupport.log("AppLovin").size());
    }

    @Test
    public void rewardedVideoTakesAdmobThenChartboostThenAppLovin() {
        TestSupport.launch();
        MobileAds.fill = false;
        AppActivity.showChartboost_VIDEOADD();
        TestSupport.settle();
        assertTrue(TestSupport.log("AdMob").contains("rewarded shown: ca-app-pub-3940256099942544/5224354917"));
        assertTrue(TestSupport.log("AppActivity").contains("The user earned the reward."));

        Chartboost.fill = false;
        AppActivity.showChartboost_VIDEOADD();
        TestSupport.settle();
        assertTrue(TestSupport.log("Chartboost").contains("rewarded shown: default"));

        // Both calls are counted, so each displayVideoAds shows its own AppLovin incentivized
        // video.
        AppActivity.displayVideoAds();
        TestSupport.settle();
        AppActivity.displayVideoAds();
        TestSupport.settle();
        assertEquals(2, TestSupport.log("AppLovin").stream().filter("incentivized shown: default"::equals).count());
    }
}
