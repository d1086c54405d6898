/*
 * Runs on each alarm broadcast. It compares the current time with the last-run time that MyPrefs
 * keeps and stops when that is less than a day old. Otherwise it builds the notification (on
 * Android O and later through a channel it creates first), and a tap on it opens AppActivity.
 */
package com.garvavo.notify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garrotia.girlsgames.iceprincess.beautysalon.R;
import com.garvavo.util.MyPrefs;

import org.cocos2dx.cpp.AppActivity;

/**
 * Daily reminder, fired by the repeating alarm that AppActivity sets on the first launch. It posts
 * a notification only when the game has not been started for a day.
 */
public class NotificationReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "daily_reminder";

    @Override
    public void onReceive(Context context, Intent intent) {
        // getCheckForLastRuns gives 0 when no run was ever stored, so the difference is then the
        // whole epoch time and the reminder is posted. Example: a last run 23 h ago gives
        // 82,800,000 ms, below INTERVAL_DAY's 86,400,000, so nothing is shown.
        if (System.currentTimeMillis() - new MyPrefs(context).getCheckForLastRuns() < AlarmManager.INTERVAL_DAY) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O on, a notification without a channel is not shown; calling this again with
            // the same id does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent open = PendingIntent.getActivity(context, 0, new Intent(context, AppActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notify_text))
                .setContentIntent(open)
                .setAutoCancel(true);
        // The fixed id 0 makes each reminder replace the previous one rather than stack;
        // auto-cancel removes it once tapped.
        manager.notify(0, builder.build());
    }
}
