/*
 * Callbacks for PostLibResponse; the int is the Volley method the request was sent with, not a
 * code the caller picks.
 */
package com.nornelio.volly;

public interface LibPostListner {

    void onPostResponseComplete(Object model, int method);

    void onPostResponseError(String errorMessage, int method);
}
