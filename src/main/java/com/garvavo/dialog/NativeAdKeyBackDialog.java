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
 * Full-screen back-key prompt with a native ad below the buttons. Yes calls
 * AppActivity.KeybackCalled; both buttons then close the dialog.
 */
public class NativeAdKeyBackDialog extends Dialog implements View.OnClickListener {

    public AppActivity mActivity;
    private TextView tvTitle;
    private Button btnPositive, btnNegative;

    private NativeAd nativeAds;

    public NativeAdKeyBackDialog(AppActivity activity) {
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

        tvTitle.setText(mActivity.getResources().getText(R.string.dlg_title_keyback));
        btnPositive.setText(mActivity.getResources().getString(R.string.yes));
        btnNegative.setText(mActivity.getResources().getString(R.string.no));

        btnPositive.setOnClickListener(this);
        btnNegative.setOnClickListener(this);

        // The ad load starts only after setContentView, because the load callback looks up the ad
        // view in this layout.
        refreshAd();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dlg_common_btn_ok:

                // Each case dismisses, and the call after the switch dismisses again. dismiss()
                // therefore runs twice per tap, and everything it does must bear repeating.
                AppActivity.KeybackCalled();
                dismiss();
                break;
            case R.id.dlg_common_btn_cancel:
                dismiss();
                break;
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        // Releases the held ad before closing, then shows the banner again once the dialog is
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

        // The callback only keeps the default onVideoEnd behaviour, so the end of a video triggers
        // nothing extra.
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

        // The ad unit id comes from the admob_nativeId string resource, the same one the other
        // native dialogs use.
        AdLoader.Builder builder = new AdLoader.Builder(mActivity, mActivity.getResources().getString(R.string.admob_nativeId));

        builder.forNativeAd(
                new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // If this callback occurs after the activity is destroyed, you must call
                        // destroy and return or you may get a memory leak.
                        boolean isDestroyed = false;
                        // Activity.isDestroyed exists only from API 17. Below that, only finishing
                        // and configuration changes are checked.
                        if (Build.VERSION.SDK_INT >= 17) {
                            isDestroyed = mActivity.isDestroyed();
                        }
                        // A late delivery to a closing or rotating activity, or to this closed
                        // dialog, is destroyed here and never shown.
                        if (isDestroyed || mActivity.isFinishing() || mActivity.isChangingConfigurations() || !isShowing()) {
                            nativeAd.destroy();
                            return;
                        }
                        // You must call destroy on old ads when you are done with them,
                        // otherwise you will have a memory leak.
                        if (nativeAds != null) {
                            nativeAds.destroy();
                        }
                        // The dialog owns at most one ad at a time; the old one is released before
                        // it is replaced.
                        nativeAds = nativeAd;

                        // This lookup works only because onCreate has already set the dialog's
                        // layout.
                        NativeAdView adView =
                                (NativeAdView) findViewById(R.id.dlg_common_UnifiedNativeAdView);
                        // Sets the media view and the native ad into the ad view.
                        populateNativeAdView(nativeAd, adView);
                    }

                });

        VideoOptions videoOptions =
                new VideoOptions.Builder().build();

        // Default video options apply to the loaded ad.
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // On failure the dialog stays open without an ad, and both buttons still
                        // work.
                        Log.d("NativeAdKeyBackDialog", String.format(
                                "domain: %s, code: %d, message: %s",
                                loadAdError.getDomain(),
                                loadAdError.getCode(),
                                loadAdError.getMessage()));
                    }
                }).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
