/*
 * Checks, against the local more-apps server, what the first launch sets up (the stored list, the
 * daily alarm, the banner), and that a later start fetches the list again only once the last fetch
 * is two days old.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.preference.PreferenceManager;
import android.widget.GridView;

import com.garvavo.model.MoreAppsModel;
import com.garvavo.util.MyPrefs;
import com.google.android.gms.ads.AdView;

import java.util.Collections;
import java.util.List;

import moreapps.MoreAppsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * The list request as the server records it, ending in the network country that
     * TestSupport.launch sets.
     */
    private static final String LIST = "GET /api/STORE_GOOGLE/package/androidx.multidex/country/us";

    @Test
    public void firstLaunchFetchesAndKeepsTheListSetsTheDailyAlarmAndLoadsTheAds() {
        List<String> requests = TestSupport.server().requests();
        // The server lives on across tests, so only requests past this index belong to this
        // launch.
        int before = requests.size();
        AppActivity activity = TestSupport.launch();

        assertTrue(requests.subList(before, requests.size()).contains(LIST));
        MoreAppsModel kept = (MoreAppsModel) new MyPrefs(activity).getAppsObject();
        assertEquals("Puzzle Party", kept.data.get(0).name);
        assertEquals("", kept.data.get(2).thumbnail);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(activity.getSystemService(AlarmManager.class)).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals("com.garvavo.notify.NotificationReceiver", shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        AdView banner = (AdView) TestSupport.bannerContainer(activity).getChildAt(0);
        assertTrue(banner.isShown());
        assertTrue(TestSupport.log("AdMob").contains("banner shown: ca-app-pub-3940256099942544/9214589741"));
        assertTrue(TestSupport.log("AppActivity").contains("Ad was loaded."));
        assertEquals(2, TestSupport.log("AppActivity").stream().filter("onAdLoaded"::equals).count());
    }

    @Test
    public void theListIsFetchedAtMostOnceADayElseBuiltFromTheKeptCopy() {
        MoreAppsServer server = TestSupport.server();
        TestSupport.launch();
        // A count rather than a presence check, since earlier tests may have fetched the list too.
        int fetched = Collections.frequency(server.requests(), LIST);

        TestSupport.newProcess();
        // A new process but no launch, so nothing waits for a fetch; the stored last-fetch time is
        // still fresh, so no request may follow.
        Robolectric.buildActivity(AppActivity.class).setup();
        TestSupport.settle();
        assertEquals(fetched, Collections.frequency(server.requests(), LIST));
        AppActivity.moreGames();
        TestSupport.settle();
        // The grid's three entries can only come from the stored copy.
        GridView grid = ((AppActivity.MoreAppsDialog) TestSupport.frontDialog()).moreGamesGrid;
        assertEquals(3, grid.getAdapter().getCount());

        MyPrefs prefs = new MyPrefs(RuntimeEnvironment.getApplication());
        // Setting the last fetch two days back makes the stored copy stale, so the next start must
        // fetch again.
        prefs.setCheckForNewMoreApps(System.currentTimeMillis() - 2 * AlarmManager.INTERVAL_DAY);
        Robolectric.buildActivity(AppActivity.class).setup();
        // The fetch goes over the network, so the count is awaited before exactly one more request
        // is required.
        TestSupport.await(() -> Collections.frequency(server.requests(), LIST) > fetched);
        assertEquals(fetched + 1, Collections.frequency(server.requests(), LIST));
        // With false as the default, this passes only if the flag was stored as true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("firstTime", false));
    }
}
