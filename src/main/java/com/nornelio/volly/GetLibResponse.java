/*
 * The constructor does all the work: it stores its arguments, shows the wait dialog when asked,
 * and queues a GsonRequest under a tag unique to this instance. Volley first parses the body into
 * Gson's generic maps and lists. The success listener writes that back to JSON and parses it again
 * as the class of the passed object, then passes the result and requestCode on. Both listeners
 * dismiss the dialog and, with isCacheClear, run onDestroy before telling the listener.
 */
package com.nornelio.volly;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nornelio.app.LibApplication;

/**
 * Fetches one JSON object with GET and maps it onto the type of the object passed in; the
 * one-object twin of GetLibArrayResponse; a failure reaches onResponseError.
 */
public class GetLibResponse {
    private LibListner listener;
    private Context context;
    private String getuserURL;
    private String TAG;
    private Object object;
    private ProgressDialog dialog;
    private int requestCode;
    private boolean isProgeress;
    private boolean isCacheClear;

    public GetLibResponse(LibListner listener, Object clsObject, Context context, String getuserURL, int requestCode, boolean isprogeress, boolean isCacheClear) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.getuserURL = getuserURL;
        this.context = context;
        this.isProgeress = isprogeress;
        this.isCacheClear = isCacheClear;
        // Class name plus identity hash keeps two requests for the same model apart, so onDestroy
        // cancels only this instance's own; two MoreAppsModel calls differ after the @.
        this.TAG = clsObject.getClass().getName() + "@" + System.identityHashCode(this);
        this.object = clsObject;
        // The dialog is built in every case, but the listeners only dismiss it when isProgeress is
        // set, matching when it was shown.
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait");
        if (isprogeress) {
            dialog.show();
        }
        startRequest();
    }

    private void startRequest() {
        // Object.class makes Gson build a generic tree (maps for objects, lists for arrays,
        // doubles for numbers), because the real target type is only known from the passed object
        // at delivery.
        GsonRequest<Object> libRequest = new GsonRequest<Object>(
                Request.Method.GET,
                getuserURL,
                Object.class,
                null,
                createSuccessListener(),
                createErrorListener());
        LibApplication.getInstance().addToRequestQueue(libRequest, TAG);
    }

    private Response.Listener<Object> createSuccessListener() {
        return new Response.Listener<Object>() {

            @Override
            public void onResponse(Object object) {

                if (isProgeress) {
                    if (dialog != null)
                        dialog.dismiss();
                }

                if (isCacheClear) {
                    onDestroy();
                }
                Gson gson = new Gson();

                // Re-serialize the generic response and map it onto the caller's model type
                Object targetValue = gson.fromJson(gson.toJson(object), GetLibResponse.this.object.getClass());
                listener.onResponseComplete(targetValue, requestCode);
            }
        };
    }

    private Response.ErrorListener createErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (isProgeress) {
                    if (dialog != null)
                        dialog.dismiss();
                }
                if (isCacheClear) {
                    onDestroy();
                }
                // The HTTP status when the server answered, else volley's own message.
                String message = volleyError.networkResponse != null
                        ? "HTTP " + volleyError.networkResponse.statusCode
                        : (volleyError.getMessage() != null ? volleyError.getMessage() : volleyError.toString());
                // requestCode comes back so that one listener can serve several calls; an unknown
                // path reaches the test as "100:HTTP 404".
                listener.onResponseError(message, requestCode);
            }
        };
    }

    /**
     * Cancels this tag's requests and clears the whole shared cache.
     */
    public void onDestroy() {
        // cancelAll stops delivery for any of this tag's requests still pending. Clearing the
        // cache drops every other caller's cached replies too, so the next GET of any URL goes to
        // the network.
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG); // remove it from volly queue
        LibApplication.getInstance().getRequestQueue().getCache().clear();
    }
}
