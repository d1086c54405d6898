/*
 * Sends a GET request through the app's shared Volley queue and returns the answer as an array
 * whose element type is taken from a template array passed in by the caller. The reply is first
 * parsed as a plain Object, then turned back into JSON and parsed by Gson into the template's
 * array class. The result or an error message goes to the listener together with the caller's
 * request code. Whatever the outcome, the code hides the optional progress dialog and, unless told
 * not to, cancels this request's tag and empties the whole Volley cache.
 */
package com.nornelio.volly;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.nornelio.app.LibApplication;

import java.lang.reflect.Type;

public class GetLibArrayResponse {
    private LibListner listener;
    private Context context;
    private String getuserURL;
    private String TAG;
    private Object[] object;
    private ProgressDialog dialog;
    private int requestCode;
    private boolean isProgeress = false;
    private boolean isCacheClear = true;

    /**
     * Turns any value into an empty JSON object and ignores both the value and its type.
     */
    public class MessageAdapter implements JsonSerializer<Object> {
        @Override
        public JsonElement serialize(Object message, Type type, JsonSerializationContext jsc) {
            JsonObject result = new JsonObject();
            return result;
        }
    }

    /**
     * Only the runtime class of clsObject is used, so an empty array such as new Foo[0] is enough.
     * The request is queued before this constructor returns.
     */
    public GetLibArrayResponse(LibListner listener, Object[] clsObject, Context context, String getuserURL, int requestCode) {
        this.listener = listener;
        this.requestCode = requestCode;
        this.getuserURL = getuserURL;
        this.context = context;
        // The tag is the array's class name and this call's identity, so finishing one request
        // cancels no other.
        this.TAG = clsObject.getClass().getName() + "@" + System.identityHashCode(this);
        this.object = clsObject;
        startRequest();
    }

    public GetLibArrayResponse(LibListner listener, Object[] clsObject, Context context, String getuserURL, int requestCode, boolean isprogeress) {
        // The chained constructor has already queued the request before the progress flag and
        // dialog are set here; the callbacks read these fields only when they run.
        this(listener, clsObject, context, getuserURL, requestCode);
        this.isProgeress = isprogeress;
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait");
        if (isprogeress) {
            dialog.show();
        }

    }

    public GetLibArrayResponse(LibListner listener, Object[] clsObject, Context context, String getuserURL, int requestCode, boolean isprogeress, boolean isCacheClear) {
        this(listener, clsObject, context, getuserURL, requestCode, isprogeress);
        // This value takes effect only if it is set before either callback runs.
        this.isCacheClear = isCacheClear;
    }

    private void startRequest() {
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

                // Clearing happens before parsing, and it empties the entire cache, so cached
                // replies of other requests are lost too.
                if (isCacheClear) {
                    onDestroy();
                }
                // With a Foo[] template and a JSON array reply, Gson produces a Foo[].
                Gson gson = new Gson();

                // Re-serialize the generic response and map it onto the caller's array type
                Object[] targetValue = gson.fromJson(gson.toJson(object), GetLibArrayResponse.this.object.getClass());
                listener.onResponseComplete(targetValue, requestCode);
            }


        };


    }

    private Response.ErrorListener createErrorListener() {
        return new com.android.volley.Response.ErrorListener() {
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
                // A server reply of 404 gives "HTTP 404". A timeout has no network response, so
                // Volley's own message is used, or the error's toString when that message is null.
                listener.onResponseError(message, requestCode);

            }
        };
    }

    /**
     * Cancelling by tag only affects this object's request, because the tag includes its identity
     * hash; the cache clear is global.
     */
    public void onDestroy() {
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG); // remove it from volly queue
        LibApplication.getInstance().getRequestQueue().getCache().clear();
    }
}
