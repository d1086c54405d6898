package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.List;

import moreapps.MoreAppsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests and GameLauncher: the server stand-in, a launch, and the main looper. */
final class TestSupport {

    /** Starts the more-apps server stand-in (once) and points moreapps.url at it. */
    static MoreAppsServer server() {
        MoreAppsServer server = MoreAppsServer.start();
        System.setProperty("moreapps.url", server.baseUrl());
        return server;
    }

    /** Starts AppActivity as Android does, on a device whose network country is "us". */
    static AppActivity launch() {
        server();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        settle();
        return activity;
    }

    /**
     * Runs the main looper's tasks, one at a time, until it has been quiet for 200 ms (network
     * answers arrive as posted tasks) or 3 s have passed: a failed AdMob rewarded load retries
     * forever, so the looper is never idled until empty.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), lastTask = start;
        while (System.currentTimeMillis() - lastTask < 200 && System.currentTimeMillis() - start < 3000) {
            if (!looper.isIdle()) {
                looper.runOneTask();
                lastTask = System.currentTimeMillis();
            } else {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** The dialog in front: the last shown that is still showing, or null. */
    static Dialog frontDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }
}
