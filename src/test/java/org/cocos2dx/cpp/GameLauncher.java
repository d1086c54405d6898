/*
 * Prints a step-by-step transcript of the game running under Robolectric. One test launches
 * AppActivity, then for each step calls run, lets TestSupport settle the main looper, and has
 * report print only what changed since the previous report. The fields carry that difference from
 * one report to the next: dialogs seen and still open, notifications already printed, whether the
 * kill was printed, and the current activity, which relaunch replaces. Steps share state in the
 * given order, so an offline or day step affects every step after it.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garvavo.util.MyPrefs;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start: launches AppActivity as Android does, against the more-apps server stand-in, then runs
 * the steps of -Dcalls in order, as the game and the player would, and prints what came of each.
 * Steps: a public static method of AppActivity by name; click:ID (the view with that id name in the
 * front dialog, else the activity); rate:N (the front dialog's RatingBar); offline; alarm (fires
 * the scheduled alarm, which stays scheduled); day (as if a day had passed: the last start and the
 * last fetch of the more-apps list move a day back); relaunch (starts AppActivity again in the same
 * process).
 * Run: mvn -q test -Dtest=GameLauncher -Dcalls=showFullAd,keybackNativeAdDialog,click:dlg_common_btn_ok
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every dialog report has seen; the add in report is false on later passes, so a dialog is
     * announced as shown at most once.
     */
    private final Set<Dialog> reported = new HashSet<>();
    /**
     * Dialogs announced as shown and not yet as closed, so only these can print a close line.
     */
    private final Set<Dialog> open = new HashSet<>();
    /**
     * How many notifications report has already printed; the next report prints only those past
     * this index.
     */
    private int notifications;
    private boolean killed;
    private AppActivity activity;

    @Test
    public void start() throws Exception {
        // Straight to the process's stdout, so these lines keep their order with the native library's.
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true));
        // Android Log output goes to the same stream, so log lines fall between the step headers
        // they belong to.
        ShadowLog.stream = System.out;
        String qualifiers = System.getProperty("qualifiers", "");
        if (!qualifiers.isEmpty()) {
            // The leading plus adds to the default qualifiers instead of replacing them, so
            // -Dqualifiers=land changes only the orientation.
            RuntimeEnvironment.setQualifiers("+" + qualifiers);
        }
        System.out.println("== launch");
        activity = TestSupport.launch();
        report();
        // An unset property gives one empty string, and a doubled comma gives an empty step; both
        // are skipped.
        for (String step : System.getProperty("calls", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("== " + step);
            run(step);
            // Settling first lets network answers and posted dialog work finish, so report sees
            // the step's effects.
            TestSupport.settle();
            report();
        }
    }

    private void run(String step) throws Exception {
        // Taken before the step runs, so click: and rate: act on what was in front when the step
        // began.
        Dialog front = TestSupport.frontDialog();
        if (step.startsWith("click:")) {
            // The text after the six-character prefix is looked up as an id of the app's own
            // package; with a dialog in front, only that dialog's views are searched.
            int id = app.getResources().getIdentifier(step.substring(6), "id", app.getPackageName());
            View view = front != null ? front.findViewById(id) : activity.findViewById(id);
            view.performClick();
        } else if (step.startsWith("rate:")) {
            // Needs a dialog in front and takes its first shown RatingBar in tree order; rate:4
            // sets a rating of 4, and a non-number throws NumberFormatException.
            find(front.getWindow().getDecorView(), RatingBar.class).get(0).setRating(Integer.parseInt(step.substring(5)));
        } else if (step.equals("offline")) {
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        } else if (step.equals("alarm")) {
            // peek leaves the alarm in place where getNextScheduledAlarm would take it out, so the
            // alarm step can be repeated.
            shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().operation.send();
        } else if (step.equals("day")) {
            MyPrefs prefs = new MyPrefs(app);
            // The stamps are in milliseconds, so a day back moves 1,000,000,000,000 to
            // 999,913,600,000.
            prefs.setCheckForLastRuns(prefs.getCheckForLastRuns() - AlarmManager.INTERVAL_DAY);
            prefs.setCheckForNewMoreApps(prefs.getCheckForNewMoreApps() - AlarmManager.INTERVAL_DAY);
        } else if (step.equals("relaunch")) {
            // Unlike TestSupport.launch, this keeps the static fields, the network country and the
            // stored list as they are, and it waits for no fetch.
            activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        } else {
            // Only public methods without parameters are found, and invoking them with null needs
            // them to be static; an unknown name throws NoSuchMethodException, and a void method
            // returns null and prints nothing.
            Object result = AppActivity.class.getMethod(step).invoke(null);
            if (result != null) {
                System.out.println(step + " returned " + result);
            }
        }
    }

    /** Prints the dialogs shown and closed, activities started and notifications posted. */
    private void report() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // A dialog shown and dismissed within one step is already hidden when first seen, so
            // it is never printed.
            if (reported.add(dialog) && dialog.isShowing()) {
                List<String> texts = new ArrayList<>();
                for (TextView text : find(dialog.getWindow().getDecorView(), TextView.class)) {
                    texts.add(text.getText().toString());
                }
                System.out.println("dialog shown: " + dialog.getClass().getSimpleName() + " " + texts);
                open.add(dialog);
            } else if (open.contains(dialog) && !dialog.isShowing()) {
                System.out.println("dialog closed: " + dialog.getClass().getSimpleName());
                open.remove(dialog);
            }
        }
        // Each call takes one intent off the queue, so every start is printed once and the loop
        // ends on null.
        for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + describe(intent));
        }
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        System.out.println("notifications posted: " + (posted.size() - notifications));
        // With 1 printed before and 3 posted now, this prints a count of 2 and then the last two.
        for (Notification n : posted.subList(notifications, posted.size())) {
            System.out.println("notification: " + n.extras.get(Notification.EXTRA_TITLE) + " / "
                    + n.extras.get(Notification.EXTRA_TEXT) + " / opens " + describe(shadowOf(n.contentIntent).getSavedIntent()));
        }
        notifications = posted.size();
        // The assignment inside the condition records the kill; once killed is true, the
        // short-circuit skips the check.
        if (!killed && (killed = ShadowProcess.wasKilled(Process.myPid()))) {
            System.out.println("process killed");
        }
    }

    private static String describe(Intent intent) {
        StringBuilder text = new StringBuilder("act=" + intent.getAction() + " dat=" + intent.getDataString() + " cmp=" + intent.getComponent());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                // An Intent held as an extra, as in a chooser, is described in braces by
                // recursion.
                text.append(' ').append(key).append('=').append(value instanceof Intent ? "{" + describe((Intent) value) + "}" : value);
            }
        }
        return text.toString();
    }

    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        // isShown needs the view and all its ancestors to be visible; children of a hidden group
        // are still visited but never pass this test.
        if (type.isInstance(view) && view.isShown()) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }
}
