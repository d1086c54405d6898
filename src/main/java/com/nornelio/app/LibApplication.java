/*
 * onCreate stores the application in a static field so the request classes can reach the shared
 * Volley queue without passing a Context around; getInstance returns null until then.
 */
package com.nornelio.app;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The manifest's application. Holds the one Volley queue every library request goes through.
 */
public class LibApplication extends Application {

    public static final String TAG = LibApplication.class.getSimpleName();

    private static LibApplication mInstance;

    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized LibApplication getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // The queue is created on first use, from the application context, so it never keeps
            // an activity alive.
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // An empty tag falls back to the application's TAG.
        req.setTag(TextUtils.isEmpty(tag) ? TAG : tag);
        getRequestQueue().add(req);
    }
}
