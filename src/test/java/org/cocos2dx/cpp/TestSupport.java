/*
 * Gives the tests and GameLauncher one way to launch the game and to drive Robolectric's paused
 * main looper by wall-clock time, since ad and network answers arrive as posted tasks. launch
 * combines the other helpers in a fixed order: server, reset of statics, country, build, then a
 * wait until the more-apps list is stored. await and settle never throw on timeout, so callers
 * must assert afterwards.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.garvavo.util.MyPrefs;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import moreapps.MoreAppsServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Shared by the tests and GameLauncher: the server stand-in, a launch, and the main looper. */
final class TestSupport {

    /** Starts the more-apps server stand-in (once) and points moreapps.url at it. */
    static MoreAppsServer server() {
        MoreAppsServer server = MoreAppsServer.start();
        // Set on every call, so the app reaches the same server even when an earlier test started
        // it.
        System.setProperty("moreapps.url", server.baseUrl());
        return server;
    }

    /** Starts AppActivity as Android does, in a new process, on a device whose network country is "us". */
    static AppActivity launch() {
        server();
        newProcess();
        // Set before the activity is built, since the list request ends in this country.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkCountryIso("us");
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Returns after 5 s even if the list never arrives; later assertions then fail instead.
        await(() -> new MyPrefs(activity).getAppsObject() != null);
        return activity;
    }

    /** Settles the main looper until the condition holds (what comes over the network may lag), at most 5 s. */
    static void await(BooleanSupplier condition) {
        long start = System.currentTimeMillis();
        do {
            // A do-while, so one settle always runs, even when the condition already holds on
            // entry.
            settle();
        } while (!condition.getAsBoolean() && System.currentTimeMillis() - start < 5000);
    }

    /** The static state that a new process starts without: the banner id in use, the adapter. */
    static void newProcess() {
        try {
            // The fields are found by name, so renaming either one makes this throw
            // IllegalStateException.
            Field bannerIdNo = AppActivity.class.getDeclaredField("bannerIdNo");
            bannerIdNo.setAccessible(true);
            // A static field outlives the activity; without this reset, a launch would start from
            // the previous activity's values.
            bannerIdNo.set(null, 0);
            Field moreAppsAdapter = AppActivity.class.getDeclaredField("moreAppsAdapter");
            moreAppsAdapter.setAccessible(true);
            moreAppsAdapter.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The container that AppActivity puts every network's banner in (in the engine's frame layout). */
    static ViewGroup bannerContainer(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Found by child index: content, its first child, then that child's first child; another
        // layout order yields a different view or a ClassCastException.
        return (ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** The messages that the log holds under the tag. */
    static List<String> log(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            // Keeps only the message text, at every level, in the order logged.
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Runs the main looper's tasks, one at a time, until it has been quiet for 200 ms (network
     * answers arrive as posted tasks) or 3 s have passed: a failed AdMob rewarded load retries
     * forever, so the looper is never idled until empty.
     */
    static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis(), lastTask = start;
        // For example, tasks at 0 and 50 ms followed by quiet end the loop near 250 ms, while a
        // task that reposts itself keeps it going until the 3 s cap.
        while (System.currentTimeMillis() - lastTask < 200 && System.currentTimeMillis() - start < 3000) {
            // Tasks due within 100 ms (layout and drawing frames among them) run too.
            Duration next = looper.getNextScheduledTaskTime();
            // getNextScheduledTaskTime is zero when nothing is queued and is measured in uptime,
            // hence the SystemClock comparison; a task due 80 ms ahead runs now, while one due 150
            // ms ahead waits.
            if (!looper.isIdle() || !next.isZero() && next.toMillis() - SystemClock.uptimeMillis() <= 100) {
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
        // Searching from the newest means a dialog hidden since falls back to the one shown before
        // it.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) {
                return shown.get(i);
            }
        }
        return null;
    }
}
