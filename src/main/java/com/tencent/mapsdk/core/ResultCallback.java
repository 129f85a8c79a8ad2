/*
 * Receives one outcome per request, on the request's own thread.
 */
package com.tencent.mapsdk.core;

/**
 * Receives the body of an asynchronous request and its charset; bSuccess is false, with no body,
 * when the request failed.
 */
public interface ResultCallback {

    void onResult(boolean bSuccess, byte[] result, String charset);
}
