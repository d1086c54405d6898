/*
 * Callback pair for GET requests: each request reaches one of them, carrying the caller's
 * requestCode.
 */
package com.nornelio.volly;

public interface LibListner {

    void onResponseComplete(Object clsGson, int requestCode);

    void onResponseError(String message, int requestCode);
}
