/*
 * Robolectric tests that open each AppActivity dialog through the static method the game calls,
 * press its buttons, and check the outcome: dismissal, ads logged, the store page opened or the
 * process killed. open and click settle pending work after each step, so assertions see the state
 * after the dialog's handlers ran. started reads the next activity intent the app launched.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Process;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;
import com.garvavo.dialog.InternetDialog;
import com.garvavo.dialog.NativeAdKeyBackDialog;
import com.garvavo.dialog.NativeAdRateUsDialog;
import com.garvavo.dialog.NativeExitDialog;
import com.garvavo.dialog.RewardedVideoDialog;
import com.garvavo.dialog.StarRatingDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Data URI expected on the store intent that the rating paths start.
     */
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.garrotia.girlsgames.iceprincess.beautysalon";

    private AppActivity activity;

    /** Calls the game's method and returns the dialog it opened, of that type. */
    private Dialog open(Runnable call, Class<? extends Dialog> type) {
        call.run();
        TestSupport.settle();
        Dialog dialog = TestSupport.frontDialog();
        // Classes are compared exactly, so a subclass of the expected dialog fails.
        assertEquals(type, dialog.getClass());
        return dialog;
    }

    private void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestSupport.settle();
    }

    private String started() {
        // getNextStartedActivity removes the intent it returns, so each call sees only intents
        // started since the previous one; null means none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    @Test
    public void rewardedOfferShowsTheVideoAndOfflineTellsThereIsNoConnection() {
        activity = TestSupport.launch();
        Dialog offer = open(AppActivity::callRewardedVideo, RewardedVideoDialog.class);
        // No closes the offer without any rewarded ad being shown.
        click(offer, R.id.dlg_message_btn_cancel);
        assertFalse(offer.isShowing());
        assertFalse(TestSupport.log("AdMob").contains("rewarded shown: ca-app-pub-3940256099942544/5224354917"));

        offer = open(AppActivity::callRewardedVideo, RewardedVideoDialog.class);
        click(offer, R.id.dlg_message_btn_ok);
        assertFalse(offer.isShowing());
        assertTrue(TestSupport.log("AdMob").contains("rewarded shown: ca-app-pub-3940256099942544/5224354917"));
        assertTrue(TestSupport.log("AppActivity").contains("The user earned the reward."));

        // Offline, the same call opens the no-connection dialog instead of the offer.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Dialog internet = open(AppActivity::callRewardedVideo, InternetDialog.class);
        click(internet, R.id.dlg_message_btn_ok);
        assertFalse(internet.isShowing());
    }

    @Test
    public void starRatingNeedsAStarAndOnlyHighRatingsOpenTheStore() {
        activity = TestSupport.launch();
        // Discards any intent already started, so started later sees only what the dialog
        // launches.
        shadowOf(activity).getNextStartedActivity();
        Dialog stars = open(AppActivity::showRatingBarDialog, StarRatingDialog.class);
        // With no star chosen, OK leaves the dialog open.
        click(stars, R.id.exit_btn_ok);
        assertTrue(stars.isShowing());

        ((RatingBar) stars.findViewById(R.id.rating)).setRating(5);
        click(stars, R.id.exit_btn_ok);
        assertFalse(stars.isShowing());
        assertEquals(STORE_PAGE, started());

        stars = open(AppActivity::showRatingBarDialog, StarRatingDialog.class);
        ((RatingBar) stars.findViewById(R.id.rating)).setRating(2);
        // A 2-star rating closes the dialog without opening the store, unlike the 5-star case
        // above.
        click(stars, R.id.exit_btn_ok);
        assertFalse(stars.isShowing());
        assertNull(started());
    }

    @Test
    public void rateUsPopUpCarriesANativeAdAndYesOpensTheStore() {
        activity = TestSupport.launch();
        shadowOf(activity).getNextStartedActivity();
        Dialog rate = open(AppActivity::RateUS_PopUp, NativeAdRateUsDialog.class);
        assertEquals("Do you like the game? Rate us!", ((TextView) rate.findViewById(R.id.dlg_common_titleTv)).getText().toString());
        // The rate-us dialog also carries an AdMob native ad, checked through AdMob's log.
        assertTrue(TestSupport.log("AdMob").contains("native shown: ca-app-pub-3940256099942544/2247696110"));
        click(rate, R.id.dlg_common_btn_cancel);
        assertFalse(rate.isShowing());
        assertNull(started());

        rate = open(AppActivity::RateUS_PopUp, NativeAdRateUsDialog.class);
        click(rate, R.id.dlg_common_btn_ok);
        assertFalse(rate.isShowing());
        assertEquals(STORE_PAGE, started());

        // With activity checking on, Robolectric throws when no activity can take an intent;
        // rateUs is expected to return quietly with nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        AppActivity.rateUs();
        assertNull(started());
    }

    @Test
    public void backKeyDialogHidesTheBannerUntilEitherButtonClosesIt() {
        activity = TestSupport.launch();
        // Each button is checked in turn, each with a fresh dialog.
        for (int button : new int[]{R.id.dlg_common_btn_ok, R.id.dlg_common_btn_cancel}) {
            Dialog back = open(AppActivity::keybackNativeAdDialog, NativeAdKeyBackDialog.class);
            // The banner container is hidden while the dialog is up, and either button shows it
            // again.
            assertFalse(TestSupport.bannerContainer(activity).isShown());
            click(back, button);
            assertFalse(back.isShowing());
            assertTrue(TestSupport.bannerContainer(activity).isShown());
        }
    }

    @Test
    public void exitDialogNoClosesAndYesEndsTheProcess() {
        activity = TestSupport.launch();
        Dialog exit = open(AppActivity::extiDialog, NativeExitDialog.class);
        click(exit, R.id.dlg_common_btn_cancel);
        assertFalse(exit.isShowing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        exit = open(AppActivity::extiDialog, NativeExitDialog.class);
        click(exit, R.id.dlg_common_btn_ok);
        // OK kills the app's own process, which ShadowProcess records.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
