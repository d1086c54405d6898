package com.garvavo.dialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import org.cocos2dx.cpp.AppActivity;

/**
 * Full-screen rate-us prompt with a native ad. Yes calls AppActivity.rateUs and then closes; No
 * only closes.
 */
public class NativeAdRateUsDialog extends Dialog implements View.OnClickListener {

    public AppActivity mActivity;
    private TextView tvTitle;
    private Button btnPositive, btnNegative;

    private NativeAd nativeAds;

    public NativeAdRateUsDialog(AppActivity activity) {
        super(activity, R.style.full_screen_dialog);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_native_common);

        tvTitle = (TextView) findViewById(R.id.dlg_common_titleTv);
        btnPositive = (Button) findViewById(R.id.dlg_common_btn_ok);
        btnNegative = (Button) findViewById(R.id.dlg_common_btn_cancel);

        tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_rateTitle));
        btnPositive.setText(mActivity.getResources().getString(R.string.yes_rateus));
        btnNegative.setText(mActivity.getResources().getString(R.string.no));

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);

        // The load starts after setContentView because the callback finds its ad view in this
        // layout.
        refreshAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_common_btn_ok:
                // There is no dismiss here; the call after the switch closes the dialog once
                // rateUs returns.
                AppActivity.rateUs();
                break;
            case R.id.dlg_common_btn_cancel:
                dismiss();
                break;
        }
        // For No, dismiss() already ran in its case, so it runs twice; dismiss() must bear being
        // repeated.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Releases the held ad before closing, then shows the banner again after the dialog is
        // gone.
        if (nativeAds != null) {
            nativeAds.destroy();
        }

        super.dismiss();
        AppActivity.showBannerAd();
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView   the view to be populated
     */
    private void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.dlg_common_ad_media);
        adView.setMediaView(mediaView);


        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad. One will always be provided, even if the ad doesn't
        // have a video asset.
        VideoController vc = nativeAd.getMediaContent().getVideoController();

        // The video callback adds nothing beyond the default end-of-video behaviour.
        if (vc.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                @Override
                public void onVideoEnd() {
                    super.onVideoEnd();
                }
            });
        }
    }

    private void refreshAd() {

        // Uses the admob_nativeId string resource as the ad unit, shared with the other native
        // dialogs.
        AdLoader.Builder builder = new AdLoader.Builder(mActivity, mActivity.getResources().getString(R.string.admob_nativeId));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.
                        boolean isDestroyed = false;
                        // isDestroyed is available only from API 17. Older devices rely on
                        // isFinishing and isChangingConfigurations alone.
                        if (Build.VERSION.SDK_INT >= 17) {
                            isDestroyed = mActivity.isDestroyed();
                        }
                        // An ad arriving after the activity has started closing or rotating, or
                        // after this dialog closed, is released and never displayed.
                        if (isDestroyed || mActivity.isFinishing() || mActivity.isChangingConfigurations() || !isShowing()) {
                            nativeAd.destroy();
                            return;
                        }
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if (nativeAds != null) {
                            nativeAds.destroy();
                        }
                        // Exactly one ad is held; the previous one is destroyed first.
                        nativeAds = nativeAd;

                        // This works only after onCreate has set the dialog's content view.
                        NativeAdView adView =
                                (NativeAdView) findViewById(R.id.dlg_common_UnifiedNativeAdView);
                        // Sets the media view and the native ad into the ad view.
                        populateNativeAdView(nativeAd, adView);
                    }

                });

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves the dialog without an ad, and the buttons keep
                        // working.
                        Log.d("NativeAdRateUsDialog", String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage()));
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
