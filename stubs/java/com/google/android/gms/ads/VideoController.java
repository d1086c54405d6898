// Stand-in for the AdMob SDK (com.google.android.gms.ads): video control for an ad that never has
// video.
package com.google.android.gms.ads;

public final class VideoController {
    VideoController() {
    }

    public boolean hasVideoContent() {
        return false;
    }

    // No video, so the callbacks would never fire; they are not kept.
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
