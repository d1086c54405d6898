/*
 * Fires the daily reminder alarm twice to show that a notification is posted only once the last
 * run is a day old, then checks the notification's title, text and the activity it opens.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;

import com.garvavo.util.MyPrefs;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    @Test
    public void theDailyAlarmRemindsOnlyWhenTheGameWasNotStartedForADay() throws Exception {
        AppActivity activity = TestSupport.launch();
        PendingIntent alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation;
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();

        // The launch has just stored a last run of now, so this send posts nothing.
        alarm.send();
        TestSupport.settle();
        assertTrue(posted.isEmpty());

        // Setting the last run exactly INTERVAL_DAY back is already enough for a reminder.
        new MyPrefs(activity).setCheckForLastRuns(System.currentTimeMillis() - AlarmManager.INTERVAL_DAY);
        alarm.send();
        TestSupport.settle();
        // The list is read again after the second send.
        posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("Ice Princess Beauty Salon", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Your salon misses you! Come back and play.", reminder.extras.getString(Notification.EXTRA_TEXT));
        // Tapping the reminder starts AppActivity.
        assertEquals(AppActivity.class.getName(), shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
