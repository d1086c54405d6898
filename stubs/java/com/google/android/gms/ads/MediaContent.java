// Stand-in for the AdMob SDK (com.google.android.gms.ads): a native ad's media, with no video.
package com.google.android.gms.ads;

public final class MediaContent {
    private final VideoController videoController = new VideoController();

    public VideoController getVideoController() {
        return videoController;
    }
}
