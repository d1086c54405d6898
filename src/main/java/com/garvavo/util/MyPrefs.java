/*
 * Each getter and setter wraps one key of a private SharedPreferences file. Setters write with
 * apply, so a later read on the same object sees the new value at once while the disk write
 * finishes in the background.
 */
package com.garvavo.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.garvavo.model.MoreAppsModel;
import com.google.gson.Gson;

/**
 * The game's own preferences: when the more-apps list was last fetched, when the game last ran,
 * and the cached list itself (kept as JSON).
 */
public class MyPrefs {
    private static final String PREFS_NAME = "MyPrefs";
    private static final String CHECK_FOR_NEW_MORE_APPS = "checkForNewMoreApps";
    private static final String CHECK_FOR_LAST_RUNS = "checkForLastRuns";
    private static final String APPS_OBJECT = "appsObject";

    private SharedPreferences mPrefs;

    public MyPrefs(Context context) {
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setCheckForNewMoreApps(long time) {
        mPrefs.edit().putLong(CHECK_FOR_NEW_MORE_APPS, time).apply();
    }

    public long getCheckForNewMoreApps() {
        // Returns 0 when never set; the daily reminder reads its own timestamp this way, as a time
        // long past.
        return mPrefs.getLong(CHECK_FOR_NEW_MORE_APPS, 0);
    }

    public void setCheckForLastRuns(long time) {
        mPrefs.edit().putLong(CHECK_FOR_LAST_RUNS, time).apply();
    }

    public long getCheckForLastRuns() {
        return mPrefs.getLong(CHECK_FOR_LAST_RUNS, 0);
    }

    public void setAppsObject(Object object) {
        // Any object is written as Gson JSON, but getAppsObject always reads it back as
        // MoreAppsModel, so only that type round-trips.
        mPrefs.edit().putString(APPS_OBJECT, new Gson().toJson(object)).apply();
    }

    /**
     * The kept MoreAppsModel, or null when none was kept.
     */
    public Object getAppsObject() {
        String json = mPrefs.getString(APPS_OBJECT, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, MoreAppsModel.class);
    }
}
