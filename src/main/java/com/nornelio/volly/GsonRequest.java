/*
 * Volley calls parseNetworkResponse off the main thread with the raw reply and later passes the
 * parsed value to deliverResponse. This class decodes the body with its own Gson instance and
 * hands the result straight to the listener. getParams supplies the form fields for requests that
 * send a body.
 */
package com.nornelio.volly;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.sql.Timestamp;
import java.util.Map;

/**
 * A Volley request whose reply body is parsed by Gson into clazz; timestamps come in seconds.
 */
public class GsonRequest<T> extends Request<T> {
    private final Gson gson;
    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The registered deserializer reads a Timestamp as seconds: the test's "90" becomes
        // Timestamp(90000), 90 s in milliseconds.
        gsonBuilder.registerTypeAdapter(Timestamp.class, new TimestampDeserializer());
        this.gson = gsonBuilder.create();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Null params fall back to Volley's default, so no form body is sent.
        return params != null ? params : super.getParams();
    }

    @Override
    protected void deliverResponse(T response) {
        listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the charset named in the reply's Content-Type header, or Volley's
            // default when none is named.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // parseCacheHeaders builds the cache entry from the reply's caching headers, so Volley
            // may answer a later identical GET from cache.
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }
}
