/*
 * Receives one DefaultHttpManager request's result: the reply text on success, or the Throwable on
 * failure.
 */
package com.evterio.base.http.retrofit.defaultimp;

public interface DefaultHttpCallback<T> {

    void handleResponse(T data);

    void onResponseError(Throwable throwable);
}
