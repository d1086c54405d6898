// Stand-in for the Chartboost SDK (com.chartboost.sdk.Banner.BannerSize): banner sizes in dp.
package com.chartboost.sdk.Banner;

public enum BannerSize {
    /**
     * Chartboost also has MEDIUM and LEADERBOARD sizes; only STANDARD is defined here.
     */
    STANDARD(320, 50);

    public final int width;
    public final int height;

    BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
