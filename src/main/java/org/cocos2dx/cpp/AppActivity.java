/*
 * Runs a Cocos2d-x game activity and connects it to ads, sharing, rating and a "more apps" list.
 * onCreate sets the store-specific links, schedules a daily notification alarm on first run, and
 * fetches or restores the cached more-apps list. It then initializes the ad SDKs and starts
 * loading banners, interstitials and rewarded video. Most static methods use the single instance
 * kept in _appActiviy and post their work to the UI thread, so onCreate must have run first.
 * Banners try each AdMob id in turn, then Chartboost, then AppLovin, and interstitials and
 * rewarded video show whichever network has an ad ready, in the same AdMob, Chartboost, AppLovin
 * order.
 */
package org.cocos2dx.cpp;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkUtils;
import com.garvavo.adapter.MoreAppsAdapter;
import com.garvavo.dialog.InternetDialog;
import com.garvavo.dialog.NativeAdKeyBackDialog;
import com.garvavo.dialog.NativeAdRateUsDialog;
import com.garvavo.dialog.NativeExitDialog;
import com.garvavo.dialog.RewardedVideoDialog;
import com.garvavo.dialog.StarRatingDialog;
import com.garvavo.model.MoreAppsModel;
import com.garvavo.notify.NotificationReceiver;
import com.garvavo.util.JsonConstant;
import com.garvavo.util.MyPrefs;
import com.garvavo.util.Utility;
import com.chartboost.sdk.Banner.BannerSize;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostBanner;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.garrotia.girlsgames.iceprincess.beautysalon.R;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.nornelio.volly.GetLibResponse;
import com.nornelio.volly.LibListner;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Cocos activity that also implements LibListner, so the GetLibResponse request started in
 * getMoreAppsData reports back through onResponseComplete or onResponseError.
 */
public class AppActivity extends Cocos2dxActivity implements LibListner {
    // ===========================================================
    // Constants
    // ===========================================================
    private static final String TAG = "AppActivity";
    /**
     * Single activity instance read by every static method. It is assigned in onCreate, so a
     * static call that arrives before onCreate has run finds it unset.
     */
    private static AppActivity _appActiviy;
    /**
     * Chartboost banner built in setUpBannerAds. It is loaded and shown only from
     * chartboostBanner, after the last AdMob banner id fails.
     */
    private static ChartboostBanner chartboostBanner = null;
    /**
     * One AdMob banner view per entry in admob_bannerid_array. The request and adSize arrays have
     * the same length and share the bannerIdNo index. Slots past the current index stay null until
     * their id is tried.
     */
    private static AdView[] adView = null;
    private static InterstitialAd[] interstitialView = null;
    /**
     * Index of the AdMob banner id in use. It only moves forward, one step per load failure, and
     * getBannerHeight reads the view at this index.
     */
    private static int bannerIdNo = 0;
    /**
     * AppLovin banner, the last fallback, reached when the Chartboost banner is not shown.
     */
    private static AppLovinAdView appLovinAdView;
    /**
     * Container added to the Cocos frame layout that holds whichever banner loaded. hideBannerAd
     * and showBannerAd toggle it as a whole, and it is null until setUpBannerAds runs.
     */
    private static RelativeLayout relativeLayout;

    /**
     * Implemented in the game's native library; Java declares only the signature.
     */
    public static native void callCppMethod();

    public static native void TimerStart();

    public static native void KeybackCalled();

    public static native void AppRated();

    // ===========================================ADMOB VARIBALES=====================================
    static int adId = 0;
    /**
     * AppLovin rewarded ad. Each loadVideoAd call replaces it with a new preloaded instance, and
     * so does the AppLovin branch of displayVideoAds.
     */
    public static AppLovinIncentivizedInterstitial incentivizedInterstitial;
    /**
     * Latest loaded AdMob rewarded ad. It is null before the first load completes and after any
     * load failure.
     */
    private static RewardedAd mRewardedVideoAd;
    /**
     * Network extras attached to every AdMob request. initializeSdk builds them, and load() runs
     * initializeSdk before the banner, interstitial and rewarded requests are created.
     */
    public static Bundle extras;
    /**
     * Banner ids read from resources in setUpBannerAds. The array length sets how many AdMob ids
     * the banner chain tries before Chartboost.
     */
    private static String[] mAdmobBannerIdsArray;
    /**
     * Interstitial ids, read again from resources on every loadInterstitial call.
     */
    private static String[] mAdmobFullIdsArray;
    /**
     * Link opened by the "more" text view in both more-apps dialogs. storeInitialization sets it
     * for the chosen store.
     */
    private static String MORE_GAME_BUTTON = "";

    //=======================More Apps=============================================================
    private static RequestConfiguration requestConfiguration;
    /**
     * Chooses the branch in storeInitialization, which compares it by reference.
     */
    public static String STORE = "STORE_GOOGLE";

    /**
     * URI opened by rateUs, set for the chosen store in storeInitialization.
     */
    public static String RATE_US_GAME_URI = "";
    /**
     * Endpoint for the more-apps request. storeInitialization picks the store path and appends the
     * network country.
     */
    private static String MORE_APPS_URL = "";
    //====================================================================

    private final static boolean isMoreAppCountrySpecific = true;
    /**
     * AdMob requests for each banner id, indexed by bannerIdNo like adView.
     */
    private AdRequest[] request;
    private AdSize[] adSize;

    /**
     * Orientation read once in onCreate. moreGames uses it to choose the portrait or landscape
     * dialog, and later rotations do not update it.
     */
    private static int orientation;

    //=========================GAME_VARIABLES=================================

    private static String GAMELINK = "";

    /**
     * App name from resources. It is the subject line for shares and is also part of the share
     * text.
     */
    private static String ON_EXIT_GAMENAME = "";

    /**
     * Built in onCreate, once ON_EXIT_GAMENAME and the store's GAMELINK are set.
     */
    private static String FB_SHARELINK = "";

    // ===========================GDPR_CHANGES=======================================================
    private static final boolean isCOPPA = false;

    /**
     * Maximum ad content rating placed in the AdMob network extras.
     */
    private static final String AGE_RATING_TAG = "T";

    /**
     * Unused by the code shown; Chartboost calls pass the literal "default" instead.
     */
    private static final String location = "default";

    /**
     * Adapter behind the grid in both more-apps dialogs. setMoreAppsData builds it, and it is null
     * until prefs hold a stored apps object.
     */
    private static MoreAppsAdapter moreAppsAdapter;

    /**
     * Preference wrapper holding the last-run time, the time of the last more-apps check, and the
     * cached more-apps object.
     */
    private MyPrefs mPrefs;

    /**
     * More-apps data, either restored from prefs in onCreate or received in onResponseComplete.
     */
    private MoreAppsModel mMoreAppsModel;


    /**
     * The order of steps matters: storeInitialization fills the links before the share text is
     * built, the more-apps data is fetched or restored next, and only then does load() start the
     * ads. If the activity is not the root of its task, onCreate returns right after
     * super.onCreate and skips all of this, including the assignment of _appActiviy.
     */
    @Override

    protected void onCreate(final Bundle pSavedInstanceState) {
        super.setEnableVirtualButton(false);
        super.onCreate(pSavedInstanceState);

        if (!isTaskRoot()) {
            return;
        }
        // On Android P and later, lets the game draw into the display cutout area along the short
        // edges of the screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Keeps the screen on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        _appActiviy = this;
        mPrefs = new MyPrefs(_appActiviy);
        ON_EXIT_GAMENAME = getResources().getString(R.string.app_name);
        orientation = getResources().getConfiguration().orientation;


        // Stores the current time as the last-run timestamp on each launch that gets this far.
        recordRunTime();
        storeInitialization();
        FB_SHARELINK = "Hey, Buddy I'm Play " + ON_EXIT_GAMENAME + " Game Its Awesome You Can Download It From \n" + GAMELINK;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // "firstTime" reads as false until it is written below, so this block runs once per
        // install, or again after app data is cleared. It stamps the more-apps check time, fetches
        // the list, marks the flag and schedules the notification alarm.
        if (!sharedPreferences.getBoolean("firstTime", false)) {
            mPrefs.setCheckForNewMoreApps(System.currentTimeMillis());
            getMoreAppsData();
            // mark first time has runned.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("firstTime", true);
            // commit writes the flag synchronously, so it is on disk before the alarm is
            // scheduled.
            editor.commit();

            Intent intent = new Intent(this, NotificationReceiver.class);
            PendingIntent sender = PendingIntent.getBroadcast(this, 0, intent, 0);

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            // RTC_WAKEUP with the current time as the first trigger, so the receiver fires right
            // away and then every INTERVAL_DAY (24 hours), waking the device if needed.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), AlarmManager.INTERVAL_DAY, sender);

        }

        // Refetches once at least a day has passed since the last check. Example: a check stored
        // 86,700,000 ms ago is at least 86,400,000, so it refetches. On a first run the time was
        // just stamped above, so the else branch runs and restores whatever object prefs hold.
        if ((System.currentTimeMillis() - mPrefs.getCheckForNewMoreApps()) >= AlarmManager.INTERVAL_DAY) {
            mPrefs.setCheckForNewMoreApps(System.currentTimeMillis());
            getMoreAppsData();
        } else {
            // Restores the cached model. setMoreAppsData then builds the adapter only if prefs
            // actually hold an object.
            mMoreAppsModel = (MoreAppsModel) mPrefs.getAppsObject();
            setMoreAppsData();
        }

        load();

    }

    private void recordRunTime() {
        mPrefs.setCheckForLastRuns(System.currentTimeMillis());
    }

    /**
     * Each step posts a Runnable through runOnUiThread. onCreate runs on the UI thread, so those
     * Runnables execute immediately and in this order, which guarantees initializeSdk has built
     * extras before any ad request is created.
     */
    private void load() {
        initializeSdk();
        setUpBannerAds();
        loadInterstitial();
        loadVideoAd();
    }

    /**
     * Only forwards to super, so nothing here acts on the result of the permission request (code
     * 123) made in initializeSdk.
     */
    @Override

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * Returns the ISO country code of the current network operator as reported by
     * TelephonyManager, in lower case, for example "us". storeInitialization appends it to
     * MORE_APPS_URL.
     */
    private String getCountry() {
        TelephonyManager telephonyManager = ((TelephonyManager) _appActiviy.getSystemService(Context.TELEPHONY_SERVICE));
        String country = telephonyManager.getNetworkCountryIso();
        return country;
    }

    /**
     * Sets the more-apps URL, the more-games link, the game link and the rate-us URI for the store
     * named by STORE. An unrecognised STORE sets only MORE_APPS_URL and leaves the other three at
     * their previous values. Every branch then gets "/country/<iso>" appended, for example base +
     * "STORE_GOOGLE/package/androidx.multidex/country/us".
     */
    private void storeInitialization() {

        // == compares references. It matches here because string literals, including STORE's
        // initializer, are interned to one shared object per value.
        if (STORE == "STORE_GOOGLE") {

            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_GOOGLE/package/" + "androidx.multidex";
            MORE_GAME_BUTTON = "https://play.google.com/store/apps/developer?id=Example+Games+Studio";
            GAMELINK = "http://play.google.com/store/apps/details?id=" + "com.garrotia.girlsgames.iceprincess.beautysalon";
            RATE_US_GAME_URI = "http://play.google.com/store/apps/details?id=" + "com.garrotia.girlsgames.iceprincess.beautysalon";


        } else if (STORE == "STORE_HUAWEI") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_HUAWEI/package/" + "androidx.multidex";
            MORE_GAME_BUTTON = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=" + "com.garrotia.girlsgames.iceprincess.beautysalon";

            GAMELINK = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=" + "com.garrotia.girlsgames.iceprincess.beautysalon";
            RATE_US_GAME_URI = "https://wap2.hispace.hicloud.com/appInfo/share?pkgName=" + "com.garrotia.girlsgames.iceprincess.beautysalon";


        } else if (STORE == "STORE_PLAYPHONE") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_PLAYPHONE/package/" + "androidx.multidex";
            MORE_GAME_BUTTON = "psgn://getgames.info/?jump_to=gamesbydeveloper&id=57599";
            GAMELINK = "http://getgames.info/download/?sid=developer&sid2=Valentine+Day+%3A+Beauty+Makeup&da=948&p=4&jump_to=gamedetails&id=57599";
            RATE_US_GAME_URI = "http://getgames.info/download/?sid=developer&sid2=Valentine+Day+%3A+Beauty+Makeup&da=948&p=4&jump_to=gamedetails&id=57599";

        } else if (STORE == "STORE_AMAZONE") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_AMAZON/package/" + "androidx.multidex";
            MORE_GAME_BUTTON = "amzn://apps/android?s=%22Example+Games+Studio%22";
            GAMELINK = "https://www.amazon.com/gp/mas/dl/android?p=" + "com.garrotia.girlsgames.iceprincess.beautysalon";
            RATE_US_GAME_URI = "amzn://apps/android?p=" + "com.garrotia.girlsgames.iceprincess.beautysalon";
        } else if (STORE == "STORE_SAMSUNG") {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_SAMSUNG/package/" + "androidx.multidex";
            MORE_GAME_BUTTON = "samsungapps://SellerDetail/6z8mbouqbb";
            GAMELINK = "http://play.google.com/store/apps/details?id=" + "com.garrotia.girlsgames.iceprincess.beautysalon";
            RATE_US_GAME_URI = "samsungapps://ProductDetail/" + "com.garrotia.girlsgames.iceprincess.beautysalon";
        } else {
            MORE_APPS_URL = JsonConstant.BASE_URL + "STORE_GOOGLE/package/" + "androidx.multidex";
        }
        // Runs after every branch, so the country suffix is present whichever store was chosen.
        MORE_APPS_URL = MORE_APPS_URL + "/country/" + getCountry();

    }

    /**
     * getPackageInfo throws when the package is not installed, which jumps to the catch and skips
     * sharing. Otherwise it sends FB_SHARELINK as plain text straight to the composer activity
     * named here. Any exception, including a missing activity, is swallowed.
     */
    public static void shareTwitter() {
        try {
            _appActiviy.getPackageManager().getPackageInfo("com.twitter.android", 0);
            Intent twitterIntent = new Intent(Intent.ACTION_SEND);
            twitterIntent.setClassName("com.twitter.android", "com.twitter.android.composer.ComposerActivity");
            twitterIntent.setType("text/plain");
            twitterIntent.putExtra(Intent.EXTRA_TEXT, FB_SHARELINK);
            _appActiviy.startActivity(twitterIntent);
        } catch (Exception e) {
            // No Twitter-compatible apps are installed.
        }
    }

    /**
     * First checks that the main package is installed; if not, the lookup throws and nothing is
     * shared. It then lists the activities that accept plain-text ACTION_SEND and starts the first
     * one whose class name begins with either of the two prefixes, in a new task. If no activity
     * matches, the loop ends without starting anything.
     */
    public static void shareFb() {
        try {
            _appActiviy.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            Intent FBIntent = new Intent(Intent.ACTION_SEND);
            FBIntent.setType("text/plain");
            FBIntent.putExtra(Intent.EXTRA_SUBJECT, ON_EXIT_GAMENAME);
            FBIntent.putExtra(Intent.EXTRA_TEXT, FB_SHARELINK);

            PackageManager pm = _appActiviy.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(FBIntent, 0);
            // The order of the resolved list decides which app wins, and break stops after the
            // first one is started.
            for (ResolveInfo ri : resInfo) {
                if (ri.activityInfo.name.startsWith("com.facebook.katana")) {

                    ActivityInfo ai = ri.activityInfo;
                    ComponentName component = new ComponentName(ai.applicationInfo.packageName, ai.name);
                    FBIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    FBIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    FBIntent.setComponent(component);
                    _appActiviy.startActivity(FBIntent);
                    break;
                } else if (ri.activityInfo.name.startsWith("com.facebook.lite")) {

                    ActivityInfo ai = ri.activityInfo;
                    ComponentName component = new ComponentName(ai.applicationInfo.packageName, ai.name);
                    FBIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                    FBIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                    FBIntent.setComponent(component);
                    _appActiviy.startActivity(FBIntent);
                    break;
                }
            }

        } catch (Exception e) {
            // No Facebook-compatible app is available
        }
    }

    ///CHARTBOOST_INTERSTITIAL_ADD_FOR_COCOS_CALLS
    public static void showChartboost_FULLAD() {
        // displayInterstitial also posts to the UI thread, so both posts run the ad code on the UI
        // thread.
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                displayInterstitial();
            }
        });
    }

    ///CHARTBOOST_VIDEOREWARDED_ADD_FOR_COCOS_CALLS
    public static void showChartboost_VIDEOADD() {
        // Despite the name, runs the full rewarded chain in displayVideoAds, which tries AdMob
        // first and Chartboost second.
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                displayVideoAds();
            }
        });
    }

    /**
     * Same behaviour as showChartboost_FULLAD: the AdMob, Chartboost, AppLovin interstitial chain.
     */
    public static void showFullAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                displayInterstitial();
            }
        });
    }

    /// AppLovin_FullAd calls
    public static void AppLovin_FullAd() {
        // Calls displayInterstitial directly; that method posts its own work to the UI thread.
        displayInterstitial();
    }


    /**
     * Hides the banner before showing the rating dialog. The isFinishing check avoids attaching a
     * dialog window to an activity that is closing. setCancelable(false) blocks back and outside
     * touches, so only the dialog's own controls can close it.
     */
    public static void showRatingBarDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    StarRatingDialog mStarRatingDialog = new StarRatingDialog(_appActiviy);
                    mStarRatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mStarRatingDialog.setCancelable(false);
                    mStarRatingDialog.show();
                }
            }
        });
    }

    /**
     * Same pattern as showRatingBarDialog, except this dialog can be cancelled with back or an
     * outside touch.
     */
    public static void RateUS_PopUp() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeAdRateUsDialog mRateUsDialog = new NativeAdRateUsDialog(_appActiviy);
                    mRateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mRateUsDialog.setCancelable(true);
                    mRateUsDialog.show();
                }
            }
        });
    }

    /**
     * Opens RATE_US_GAME_URI with ACTION_VIEW. NO_HISTORY keeps the store page out of the back
     * stack once the user leaves it, and MULTIPLE_TASK with NEW_DOCUMENT opens it as a separate
     * document task. Only ActivityNotFoundException is caught, so other failures propagate.
     */
    public static void rateUs() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Uri uri = Uri.parse(RATE_US_GAME_URI);
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    _appActiviy.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no activity handles the store URI, a fixed fallback URI is opened
                    // instead.
                    try {
                        _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("psgn://getgames.info/?jump_to=gamedetails&id=51023")));
                    } catch (ActivityNotFoundException e2) {
                        // No app handles either link: nothing is opened.
                    }
                }
            }
        });
    }


    public static void game5_link() {

    }

    public static void game4_link() {

    }

    public static void game3_link() {

    }

    public static void game2_link() {

    }

    public static void game1_link() {

    }


    /**
     * Hides the banner and opens the portrait or landscape more-apps dialog, based on the
     * orientation saved in onCreate. Both dialogs show the banner again in their dismiss, so each
     * hide is paired with a show.
     */
    public static void moreGames() {

        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {

                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        MoreAppsDialog mMoreAppsDialog = new MoreAppsDialog(_appActiviy);
                        mMoreAppsDialog.setCancelable(true);
                        mMoreAppsDialog.show();

                    } else {
                        MoreAppsLandscapeDialog mMoreAppsLandscapeDialog = new MoreAppsLandscapeDialog(_appActiviy);
                        mMoreAppsLandscapeDialog.setCancelable(true);
                        mMoreAppsLandscapeDialog.show();

                    }
                }
            }
        });

    }


    /**
     * When Utility.hasConnection returns true, it starts another rewarded load and shows
     * RewardedVideoDialog, which back and outside touches cannot cancel. Otherwise it shows
     * InternetDialog, which is also non-cancelable. Both dialogs are skipped while the activity is
     * finishing.
     */
    public static void callRewardedVideo() {

        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (Utility.hasConnection(_appActiviy)) {
                    loadVideoAd();
                    if (!_appActiviy.isFinishing()) {
                        RewardedVideoDialog mRewardedVideoDialog = new RewardedVideoDialog(_appActiviy);
                        mRewardedVideoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mRewardedVideoDialog.setCancelable(false);
                        mRewardedVideoDialog.show();
                    }
                } else {
                    if (!_appActiviy.isFinishing()) {
                        InternetDialog mInternetDialog = new InternetDialog(_appActiviy);
                        mInternetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        mInternetDialog.setCancelable(false);
                        mInternetDialog.show();
                    }
                }
            }
        });

    }


    /**
     * Full-screen more-apps dialog whose grid uses the shared moreAppsAdapter. It wires the close
     * image and the "more" text view, but not the close text view that the portrait variant also
     * handles.
     */
    public static class MoreAppsLandscapeDialog extends Dialog implements
            android.view.View.OnClickListener {
        public AppActivity mActivity;
        public GridView moreGamesGrid;
        private TextView tvMore;
        private ImageView ivClose;

        public MoreAppsLandscapeDialog(AppActivity activity) {
            super(activity, R.style.full_screen_dialog_99);
            this.mActivity = activity;
        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_moreapps);
            ivClose = (ImageView) findViewById(R.id.dlg_moreapps_closeIv);
            ivClose.setOnClickListener(this);
            tvMore = (TextView) findViewById(R.id.dlg_moreapps_gglTv);
            tvMore.setOnClickListener(this);
            moreGamesGrid = (GridView) findViewById(R.id.dlg_moreapps_grid);
            moreGamesGrid.setAdapter(moreAppsAdapter);
        }


        /**
         * Clicks arrive on the UI thread, so the posted Runnable starts the link activity
         * immediately. That case has no break and falls into default, which only breaks. dismiss
         * after the switch therefore runs for every click, closing the dialog once the link is
         * opened.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dlg_moreapps_closeIv:
                    dismiss();
                    break;
                case R.id.dlg_moreapps_gglTv:
                    _appActiviy.runOnUiThread(new Runnable() {
                        public void run() {
                            _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_BUTTON)));
                        }
                    });
                default:
                    break;
            }
            dismiss();
        }

        /**
         * Restores the banner that moreGames hid, then closes the dialog. Dialog.cancel also goes
         * through dismiss, so back presses restore the banner too.
         */
        @Override
        public void dismiss() {
            showBannerAd();
            super.dismiss();
        }
    }

    /**
     * Shares GAMELINK, not FB_SHARELINK, through the system chooser with the app name as subject.
     * Any exception is swallowed.
     */
    public static void shareApp() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
                    share.putExtra(Intent.EXTRA_SUBJECT, ON_EXIT_GAMENAME);
                    share.putExtra(Intent.EXTRA_TEXT, GAMELINK);
                    _appActiviy.startActivity(Intent.createChooser(share, "Share Game!"));
                } catch (Exception ex) {

                }

            }
        });


    }

    /////*******************USING ADMOB FOR VIDEO ADD *******/
    public static void loadVideoAd() {

        // Builds the AdMob rewarded request with the shared extras. A success stores the ad for
        // displayVideoAds. A failure clears mRewardedVideoAd and calls loadVideoAd again right
        // away, so a failed load immediately issues a new one. Each call also asks Chartboost to
        // cache a rewarded video and replaces incentivizedInterstitial with a freshly preloaded
        // AppLovin instance.
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                RewardedAd.load(_appActiviy, _appActiviy.getResources().getString(R.string.admob_rewarded_id), adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {

                        Log.d(TAG, loadAdError.getMessage());
                        mRewardedVideoAd = null;
                        loadVideoAd();
                    }

                    @Override
                    public void onAdLoaded(RewardedAd rewardedAd) {
                        mRewardedVideoAd = rewardedAd;
                        Log.d(TAG, "Ad was loaded.");
                    }
                });

                // Uses the "default" location, the same one displayVideoAds checks with
                // hasRewardedVideo.
                Chartboost.cacheRewardedVideo("default");
                incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(_appActiviy);
                incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {

                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {

                    }
                });


            }
        });


    }


    /**
     * Tries the networks in order: the AdMob ad if one is loaded, else a cached Chartboost video,
     * else the AppLovin branch. The AdMob and Chartboost branches call loadVideoAd after showing,
     * so a new set of ads is requested each time.
     */
    public static void displayVideoAds() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mRewardedVideoAd != null) {

                    // The reward callback only logs and reads the amount and type into locals.
                    mRewardedVideoAd.show(_appActiviy, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(RewardItem rewardItem) {
                            Log.d(TAG, "The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();

                        }
                    });
                    loadVideoAd();

                } else {
                    if (Chartboost.hasRewardedVideo("default")) {
                        Chartboost.showRewardedVideo("default");
                        loadVideoAd();
                    } else {
                        loadVideoAd();
                        incentivizedInterstitial.show(_appActiviy);
                        incentivizedInterstitial = AppLovinIncentivizedInterstitial.create(_appActiviy);
                        incentivizedInterstitial.preload(new AppLovinAdLoadListener() {
                            @Override
                            public void adReceived(AppLovinAd appLovinAd) {

                            }

                            @Override
                            public void failedToReceiveAd(int errorCode) {

                            }
                        });
                    }

                }
            }
        });


    }

    /**
     * Chartboost callbacks, registered in initializeSdk. Only didInitialize does anything (it
     * logs). The should* hooks return true, so every display and request is allowed, and the
     * remaining callbacks are empty.
     */
    public ChartboostDelegate delegate = new ChartboostDelegate() {
        @Override
        public void didInitialize() {
            Log.d(TAG, "Chartboost SDK is initialized and ready!");
        }

        @Override
        public void willDisplayVideo(String location) {
            // Called before a video is about to be displayed for a specific CBLocation
        }

        @Override
        public void didDismissInterstitial(String location) {
            // Called when an interstitial has been dismissed
        }

        @Override
        public void didCloseInterstitial(String location) {
            // Interstitial with the specific location has been closed by the user
        }

        @Override
        public void didClickInterstitial(String location) {
            // Called when a click has been registered for a specific CBLocation
        }

        @Override
        public void didCacheInterstitial(String location) {
            // Called after an interstitial has been cached, this does not return anything if the interstitial was not cached
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            // Called when an interstitial fails to load
        }

        @Override
        public void didDismissRewardedVideo(String location) {
            // Called when a rewarded video was dismissed (close button tapped) at a
            // certain location
        }

        @Override
        public void didCloseRewardedVideo(String location) {
            // Similar to didCloseInterstitial(), but for rewarded video
        }


        @Override
        public void didCompleteRewardedVideo(String location, int reward) {
            // Called when a rewarded video has been completed, with the
            // virtual credits the user has earned
        }

        @Override
        public void didDisplayRewardedVideo(String location) {
            // Called when a rewarded video has been displayed
        }

        @Override
        public void didCacheRewardedVideo(String location) {
            // Called after a rewardedVideo has been cached, this does not return anything if the rewardedVideo was not cached.
        }

        @Override
        public void didFailToLoadRewardedVideo(String location, CBError.CBImpressionError error) {
            // Called after a rewarded video has failed to load
        }

        @Override
        public void didClickRewardedVideo(String location) {
            // Called when a click has been registered for a specific rewarded video location
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            // Called when a click has not been recorded and why the click did not get registered
        }

        @Override
        public boolean shouldDisplayInterstitial(String location) {
            // Return true to display an interstitial, return false to prevent it from being shown
            // this will override any part of the SDK's logic on whether to show an interstitial
            return true;
        }

        @Override
        public boolean shouldDisplayRewardedVideo(String location) {
            // Same as shouldDisplayInterstitial, but for rewarded video
            return true;
        }

        @Override
        public boolean shouldRequestInterstitial(String location) {
            // Return true to request the next Interstitial
            return true;
        }

        @Override
        public void didDisplayInterstitial(String location) {
            // Called when an interstitial has been shown
        }

        @Override
        public void willDisplayInterstitial(String location) {
            // Called before an interstitial is about to be displayed for a specific CBLocation
        }

        @Override
        public void didFailToLoadInPlay(String location, CBError.CBImpressionError error) {

        }

        @Override
        public void didCacheInPlay(String location) {

        }

    };

    /**
     * Reads three switches from the default shared preferences, each defaulting to true when its
     * key is absent, and passes them to Chartboost: video prefetch, interstitial requests in the
     * first session, and auto-caching. initializeSdk calls it after startWithAppId.
     */
    private void setupSdkWithCustomSettings() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getBaseContext());

                // Prefetch video content unless disabled in the preferences
                Chartboost.setShouldPrefetchVideoContent(sharedPref.getBoolean(getString(R.string.key_enable_video_prefetch), true));

                // Should request interstitial in the first session of the app life
                Chartboost.setShouldRequestInterstitialsInFirstSession(sharedPref.getBoolean(getString(R.string.key_request_interstitial_in_first_session), true));

                // By default, we will autocache everything
                Chartboost.setAutoCacheAds(sharedPref.getBoolean(getString(R.string.key_enable_autocache), true));
            }
        });
    }

    /**
     * On Android M and later it requests storage and phone-state permissions with code 123. It
     * then starts Mobile Ads, builds the extras bundle, caps the ad content rating, and configures
     * and starts Chartboost. Everything runs immediately when called from the UI thread.
     */
    public void initializeSdk() {
        _appActiviy.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    _appActiviy.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 123);
                }
                // Initialization completes asynchronously, and the empty listener means the loads
                // that follow do not wait for it.
                MobileAds.initialize(_appActiviy, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });
                // A new Bundle replaces any earlier extras, and requests built afterwards carry
                // this one.
                extras = new Bundle();

                /// for GDPR COMPLIANCE, BELOW 2 ARE THE LINES OF IMPLEMENTATION
                extras.putBoolean("tag_for_under_age_of_consent", true);
                extras.putString("max_ad_content_rating", AGE_RATING_TAG);
                // Sets AppLovin's mediation provider to "max".
                AppLovinSdk.getInstance(_appActiviy).setMediationProvider("max");

                //THIS IS FROM THE LIBRARY WHICH HELPS TO SET THE RATING OF THE ADS
                requestConfiguration = MobileAds.getRequestConfiguration().toBuilder().setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G).build();
                MobileAds.setRequestConfiguration(requestConfiguration);
                Chartboost.setDelegate(delegate);

                // set up logging level
                Chartboost.setLoggingLevel(CBLogging.Level.ALL);

                Chartboost.setPIDataUseConsent(_appActiviy, Chartboost.CBPIDataUseConsent.YES_BEHAVIORAL); // CBPIDataUseConsent.YES, or CBPIDataUseConsent.NO

                // Configure Chartboost with the app ID and app signature
                Chartboost.startWithAppId(getApplicationContext(), getResources().getString(R.string.cb_appId), getResources().getString(R.string.cb_appSignature));
                setupSdkWithCustomSettings();

            }
        });


    }

    //=================================BANNER_ADS=================================================================

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        // Banner width in dp is the frame's pixel width divided by the density; before layout the
        // width is 0, so the screen width is used instead. Example: 1080 px at density 2.75 gives
        // (int) 392.7 = 392 dp for the adaptive size.
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float density = outMetrics.density;
        float adWidth = mFrameLayout.getWidth();
        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidth == 0) {
            adWidth = outMetrics.widthPixels;
        }
        int adWidthInteger = (int) (adWidth / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidthInteger);

    }

    /**
     * Creates the banner container inside the Cocos frame layout and sizes the per-id arrays. It
     * builds the Chartboost and AppLovin fallback views without loading them, then starts the
     * AdMob chain at bannerIdNo.
     */
    private void setUpBannerAds() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                relativeLayout = new RelativeLayout(_appActiviy);
                mFrameLayout.addView(relativeLayout);

                // Create Admob Adview
                mAdmobBannerIdsArray = _appActiviy.getResources().getStringArray(R.array.admob_bannerid_array);
                adView = new AdView[mAdmobBannerIdsArray.length];
                request = new AdRequest[mAdmobBannerIdsArray.length];
                adSize = new AdSize[mAdmobBannerIdsArray.length];

                //Create the AppLovin banner to be used in your app
                appLovinAdView = new AppLovinAdView(AppLovinAdSize.BANNER, _appActiviy);
                // Create the Chartboost banner
                chartboostBanner = new ChartboostBanner(_appActiviy, "default", BannerSize.STANDARD, null);

                // Bottom-aligned, centred params that every banner uses when it is added to
                // relativeLayout.
                RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                initBanners(adViewParam);
            }
        });
    }


    /**
     * Builds a new AdView for the id at bannerIdNo, gives it an adaptive size from getAdSize,
     * loads it with the shared extras, and attaches the listener. The view is added to
     * relativeLayout only after it loads.
     */
    private void initBanners(RelativeLayout.LayoutParams adViewParam) {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                adView[bannerIdNo] = new AdView(_appActiviy);
                adView[bannerIdNo].setAdUnitId(mAdmobBannerIdsArray[bannerIdNo]);

                adSize[bannerIdNo] = getAdSize();
                adView[bannerIdNo].setAdSize(adSize[bannerIdNo]);

                request[bannerIdNo] = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                adView[bannerIdNo].loadAd(request[bannerIdNo]);
                bannerListener(adViewParam);

            }
        });
    }

    /**
     * On load, it shows this AdView, hides both fallbacks and adds it to the container. On
     * failure, it moves to the next id and calls initBanners again. Example with three ids:
     * failures at index 0 and 1 move on to 1 and 2, and a failure at 2 starts the Chartboost
     * banner.
     */
    private void bannerListener(RelativeLayout.LayoutParams adViewParam) {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                adView[bannerIdNo].setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        adView[bannerIdNo].setVisibility(View.VISIBLE);
                        chartboostBanner.setVisibility(View.GONE);
                        appLovinAdView.setVisibility(View.GONE);
                        relativeLayout.addView(adView[bannerIdNo], adViewParam);

                        Log.d(TAG, "Banner View No.  **********  " + bannerIdNo);

                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // After the last AdMob id fails, fall back to Chartboost; otherwise try the next id

                        if (bannerIdNo == (mAdmobBannerIdsArray.length - 1)) {
                            chartboostBanner();
                            Log.d(TAG, "Banner View failed.  **********  " + bannerIdNo);

                        } else {
                            if (bannerIdNo < mAdmobBannerIdsArray.length) {
                                bannerIdNo++;
                                initBanners(adViewParam);
                            }
                        }
                    }
                });
            }
        });


    }

    /**
     * Returns the fraction of screen height left after the banner: (100 - bannerHeight /
     * screenHeight * 100) / 100. Example: a 150 px banner on a 2400 px screen gives (100 - 6.25) /
     * 100 = 0.9375. Without a connection it returns 1, meaning no scaling.
     */
    public static float getScaleLevel() {
        if (Utility.hasConnection(_appActiviy))
            return (100.0f - (float) getBannerHeight() / getScreenHeight() * 100.0f) / 100.0f;
        else
            return 1.0f;
    }

    /**
     * Returns the pixel height of whichever banner is shown, checking the current AdMob view, then
     * Chartboost, then AppLovin, and 0 if none is shown. isShown is false while relativeLayout is
     * hidden, so the height reads 0 while dialogs hide the banner. If the checks throw, a new
     * AdView that has not been laid out is put in slot 0, and its height is 0.
     */
    public static int getBannerHeight() {
        int adHeight = 0;
        try {
            if (adView[bannerIdNo].isShown()) {
                adHeight = adView[bannerIdNo].getHeight();
            } else if (chartboostBanner.isShown()) {
                adHeight = chartboostBanner.getHeight();
            } else if (appLovinAdView.isShown()) {
                adHeight = appLovinAdView.getHeight();
            }
        } catch (Exception ex) {
            adView[0] = new AdView(_appActiviy);
            adHeight = adView[0].getHeight();
        }

        return adHeight;
    }

    /**
     * Loads the next AppLovin banner. When one arrives it sizes the view to 90 dp on tablets or 50
     * dp otherwise (50 dp at density 3 is 150 px), hides the Chartboost and AdMob views, and adds
     * it to the container. Failures are only logged.
     */
    private void applovinBanner() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                adViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                adViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

                // Load ad from the adView instance
                appLovinAdView.loadNextAd();
                appLovinAdView.setAdLoadListener(new AppLovinAdLoadListener() {
                    @Override
                    public void adReceived(AppLovinAd appLovinAd) {
                        boolean isTablet = AppLovinSdkUtils.isTablet(_appActiviy);
                        int heightPx = AppLovinSdkUtils.dpToPx(_appActiviy, isTablet ? 90 : 50);
                        appLovinAdView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx));
                        Log.d(TAG, "appLovinAdView adReceived");
                        appLovinAdView.setVisibility(View.VISIBLE);
                        chartboostBanner.setVisibility(View.GONE);
                        for (int i = 0; i < mAdmobBannerIdsArray.length; i++)
                            adView[i].setVisibility(View.GONE);

                        relativeLayout.addView(appLovinAdView, adViewParam);
                    }

                    @Override
                    public void failedToReceiveAd(int errorCode) {
                        Log.d(TAG, "failedToReceiveAd" + errorCode);

                    }
                });
            }
        });
    }

    /**
     * Caches the Chartboost banner with automatic refresh, makes it the visible banner, hides the
     * others and adds it to the container. It calls show only when isShown is true, which requires
     * the view and all its ancestors to be attached and visible. Otherwise it moves on to the
     * AppLovin banner. Any exception is swallowed, leaving no banner.
     */
    private void chartboostBanner() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    RelativeLayout.LayoutParams adViewParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    adViewParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    adViewParam.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    chartboostBanner.cache();
                    chartboostBanner.setAutomaticallyRefreshesContent(true);
                    chartboostBanner.setVisibility(View.VISIBLE);
                    appLovinAdView.setVisibility(View.GONE);
                    for (int i = 0; i < mAdmobBannerIdsArray.length; i++)
                        adView[i].setVisibility(View.GONE);

                    relativeLayout.addView(chartboostBanner, adViewParam);
                    if (chartboostBanner.isShown())
                        chartboostBanner.show();
                    else
                        applovinBanner();

                } catch (Exception exception) {

                }
            }
        });
    }

    /**
     * Reloads every interstitial id. The array is recreated on each call, so every slot starts
     * null until its callback arrives. Each callback writes into the slot for its own index,
     * copied to the final local because the loop variable cannot be captured, and stores null on
     * failure. It also asks Chartboost to cache an interstitial.
     */
    private static void loadInterstitial() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {

                mAdmobFullIdsArray = _appActiviy.getResources().getStringArray(R.array.admob_fullid_array);
                interstitialView = new InterstitialAd[mAdmobFullIdsArray.length];
                AdRequest[] adRequest = new AdRequest[mAdmobFullIdsArray.length];
                for (int i = 0; i < mAdmobFullIdsArray.length; i++) {
                    // When the loop finishes, adId holds the last index.
                    adId = i;
                    final int index = i;
                    adRequest[i] = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    InterstitialAd.load(_appActiviy, mAdmobFullIdsArray[i], adRequest[i], new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            interstitialView[index] = interstitialAd;
                            Log.i(TAG, "onAdLoaded");
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            Log.i(TAG, loadAdError.getMessage());
                            interstitialView[index] = null;
                        }
                    });

                }

                Chartboost.cacheInterstitial("default");

            }
        });

    }

    /**
     * Does nothing without a connection. Otherwise it shows the first loaded AdMob slot in array
     * order. On reaching the last slot with none loaded, it shows a cached Chartboost
     * interstitial, or else calls AppLovin's interstitial show. Each path then reloads all
     * interstitials. Example with two ids: slot 0 null and slot 1 loaded shows slot 1. With zero
     * ids the loop does not run and nothing is shown.
     */
    public static void displayInterstitial() {
        if (Utility.hasConnection(_appActiviy)) {
            _appActiviy.runOnUiThread(new Runnable() {
                public void run() {
                    for (int i = 0; i < mAdmobFullIdsArray.length; i++) {
                        if (interstitialView[i] != null) {
                            interstitialView[i].show(_appActiviy);
                            loadInterstitial();
                            Log.d(TAG, "interstitialView  **********  " + i);
                            break;
                        } else if (i == (mAdmobFullIdsArray.length - 1)) {
                            if (Chartboost.hasInterstitial("default")) {
                                Chartboost.showInterstitial("default");
                                loadInterstitial();
                                Log.d(TAG, "Chartboost Interstitial");
                                break;
                            } else if (i == (mAdmobFullIdsArray.length - 1)) {
                                AppLovinInterstitialAd.show(_appActiviy);
                                loadInterstitial();
                                Log.d(TAG, "AppLovinInterstitialAd");
                                break;
                            }
                        }
                    }

                }
            });
        }

    }

    /**
     * Hides the whole banner container. The null check covers calls made before setUpBannerAds has
     * created it.
     */
    public static void hideBannerAd() {

        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Counterpart of hideBannerAd, called from both more-apps dialogs' dismiss.
     */
    public static void showBannerAd() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (relativeLayout != null)
                    relativeLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Pixel height of the default display, used as the divisor in getScaleLevel.
     */
    public static int getScreenHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        _appActiviy.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    //Back Key Event:
    @Override
    public void onBackPressed() {

    }

    /**
     * Hides the banner and shows the cancelable back-key dialog on a transparent window
     * background. It is skipped while the activity is finishing.
     */
    public static void keybackNativeAdDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeAdKeyBackDialog mKeyBackDialog = new NativeAdKeyBackDialog(_appActiviy);
                    mKeyBackDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mKeyBackDialog.setCancelable(true);
                    mKeyBackDialog.show();
                }
            }
        });


    }

    /**
     * Same pattern as keybackNativeAdDialog, showing NativeExitDialog.
     */
    public static void extiDialog() {
        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (!_appActiviy.isFinishing()) {
                    hideBannerAd();
                    NativeExitDialog mExitDialog = new NativeExitDialog(_appActiviy);
                    mExitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    mExitDialog.setCancelable(true);
                    mExitDialog.show();

                }
            }
        });


    }

    /**
     * Portrait variant of the more-apps dialog. It uses the same layout and shared adapter as the
     * landscape dialog and also wires the close text view.
     */
    public static class MoreAppsDialog extends Dialog implements
            android.view.View.OnClickListener {
        private TextView tvClose;
        private TextView tvMore;
        private ImageView ivClose;
        public AppActivity mActivity;
        public GridView moreGamesGrid;

        public MoreAppsDialog(AppActivity activity) {
            super(activity, R.style.full_screen_dialog_99);
            this.mActivity = activity;

        }

        @Override
        protected void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dlg_moreapps);

            tvClose = (TextView) findViewById(R.id.dlg_moreapps_closeTv);
            tvMore = (TextView) findViewById(R.id.dlg_moreapps_gglTv);
            tvMore.setOnClickListener(this);
            tvClose.setOnClickListener(this);
            ivClose = (ImageView) findViewById(R.id.dlg_moreapps_closeIv);
            ivClose.setOnClickListener(this);
            moreGamesGrid = (GridView) findViewById(R.id.dlg_moreapps_grid);
            moreGamesGrid.setAdapter(moreAppsAdapter);
        }


        /**
         * Both close controls dismiss, and the link case falls through into default. The dismiss
         * after the switch runs for every click, so the dialog also closes after opening the
         * more-games link.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dlg_moreapps_closeTv:
                    dismiss();
                    break;
                case R.id.dlg_moreapps_closeIv:
                    dismiss();
                    break;
                case R.id.dlg_moreapps_gglTv:
                    _appActiviy.runOnUiThread(new Runnable() {
                        public void run() {
                            _appActiviy.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MORE_GAME_BUTTON)));
                        }
                    });
                default:
                    break;

            }
            dismiss();
        }

        /**
         * Shows the banner that moreGames hid before closing. Cancel paths reach this method too.
         */
        @Override
        public void dismiss() {
            showBannerAd();
            super.dismiss();
        }

    }

    /**
     * When Utility.hasConnection returns true, it starts a request to MORE_APPS_URL for a
     * MoreAppsModel with request code 100, and the result comes back through onResponseComplete or
     * onResponseError. onCreate has already stamped the check time before calling this, so an
     * offline launch still waits a day before the next fetch.
     */
    public void getMoreAppsData() {
        if (Utility.hasConnection(_appActiviy)) {
            _appActiviy.runOnUiThread(new Runnable() {
                public void run() {
                    new GetLibResponse(AppActivity.this, new MoreAppsModel(), _appActiviy, MORE_APPS_URL, 100, false, true);
                }
            });
        }

    }


    /**
     * Builds the shared adapter from mMoreAppsModel, but only when prefs hold a stored apps
     * object. Otherwise moreAppsAdapter keeps its previous value, which is null on a fresh start.
     */
    public void setMoreAppsData() {

        _appActiviy.runOnUiThread(new Runnable() {
            public void run() {
                if (mPrefs.getAppsObject() != null) {
                    moreAppsAdapter = new MoreAppsAdapter(_appActiviy, mMoreAppsModel);

                }
            }
        });
    }

    /**
     * Handles only request code 100. It keeps the model, stores it in prefs so launches within the
     * next day can restore it, and rebuilds the adapter.
     */
    @Override
    public void onResponseComplete(Object clsGson, int requestCode) {
        if (requestCode == 100) {
            mMoreAppsModel = (MoreAppsModel) clsGson;
            mPrefs.setAppsObject(clsGson);
            setMoreAppsData();
        }
    }

    /**
     * Errors are ignored, so the adapter and any cached model stay as they were.
     */
    @Override
    public void onResponseError(String message, int requestCode) {

    }

    public static void MORE_GAME_BUTTON() {
    }

}
