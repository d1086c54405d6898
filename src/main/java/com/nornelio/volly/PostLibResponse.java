/*
 * The constructor stores its arguments, shows the wait dialog when asked, and queues a GsonRequest
 * with the given method and params under a tag unique to this instance. The success listener
 * writes Volley's generic parse back to JSON and reads it again as the model's class. The error
 * listener turns the failure into a short text. Both paths dismiss the dialog and, with
 * isCacheClear, cancel the tag and empty the shared cache before calling the listener.
 */
package com.nornelio.volly;

import android.app.ProgressDialog;
import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.nornelio.app.LibApplication;

import java.util.Map;

/**
 * Sends params to url with the given Volley method and maps the JSON reply onto the type of the
 * model passed in. Both answers carry the method back to the listener.
 */
public class PostLibResponse {
    private LibPostListner listener;
    private Context context;
    private String url;
    private String TAG;
    private Object object;
    private Map<String, String> params;
    private ProgressDialog dialog;
    private int method;
    private boolean isProgeress;
    private boolean isCacheClear;

    public PostLibResponse(LibPostListner listener, Object model, Context context, Map<String, String> params, String url, int method, boolean isProgress, boolean isCacheClear) {
        this.listener = listener;
        this.object = model;
        this.context = context;
        // params reach Volley through GsonRequest.getParams, which sends them as a form body for
        // methods that carry one; the test sees from=menu in a POST body.
        this.params = params;
        this.url = url;
        this.method = method;
        this.isProgeress = isProgress;
        this.isCacheClear = isCacheClear;
        // Class name plus identity hash makes the tag unique to this instance, so onDestroy
        // cancels only its own request.
        this.TAG = model.getClass().getName() + "@" + System.identityHashCode(this);
        dialog = new ProgressDialog(context);
        dialog.setMessage("Please wait");
        if (isProgress) {
            dialog.show();
        }
        startRequest();
    }

    private void startRequest() {
        // Object.class yields Gson's generic maps and lists; the listener maps them onto the
        // model's class once the reply arrives.
        GsonRequest<Object> libRequest = new GsonRequest<Object>(
                method,
                url,
                Object.class,
                params,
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
                Object targetValue = gson.fromJson(gson.toJson(object), PostLibResponse.this.object.getClass());
                // method also serves as the request code, so a listener can tell a POST reply from
                // a PUT one but not two POSTs apart.
                listener.onPostResponseComplete(targetValue, method);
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
                // For example, a 500 reply reaches the listener as "HTTP 500".
                listener.onPostResponseError(message, method);
            }
        };
    }

    /**
     * Cancels this tag's requests and clears the whole shared cache.
     */
    public void onDestroy() {
        // Clearing the shared cache also drops other callers' cached replies, so their next GET
        // goes to the network.
        LibApplication.getInstance().getRequestQueue().cancelAll(TAG); // remove it from volly queue
        LibApplication.getInstance().getRequestQueue().getCache().clear();
    }
}
