// Stand-in for the Chartboost SDK (com.chartboost.sdk.ChartboostBanner): a banner that, once
// cached, holds one solid green View of its BannerSize.
package com.chartboost.sdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.chartboost.sdk.Banner.BannerSize;

public class ChartboostBanner extends FrameLayout {
    // Answers come later, as over a network.
    private static final long LATENCY_MS = 50;

    private final String location;
    private final BannerSize size;
    private boolean cached;
    private boolean showRequested;

    // The listener (null in the callers) is not used.
    public ChartboostBanner(Context context, String location, BannerSize size, Object listener) {
        super(context);
        this.location = location;
        this.size = size;
    }

    public void cache() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                // With no fill, the banner stays empty and nothing is reported, whereas Chartboost
                // reports a failed cache to the banner's listener.
                if (!Chartboost.fill) {
                    return;
                }
                float density = getResources().getDisplayMetrics().density;
                View ad = new View(getContext());
                ad.setBackgroundColor(Color.GREEN);
                removeAllViews();
                addView(ad, new LayoutParams(Math.round(size.width * density), Math.round(size.height * density)));
                cached = true;
                // A show() that came before the ad shows it now.
                if (showRequested) {
                    Log.i("Chartboost", "banner shown: " + location);
                }
            }
        }, LATENCY_MS);
    }

    // Refreshing is not simulated.
    public void setAutomaticallyRefreshesContent(boolean refresh) {
    }

    public void show() {
        showRequested = true;
        if (cached) {
            Log.i("Chartboost", "banner shown: " + location);
        }
    }
}
