/*
 * Runs one HTTP exchange on its own thread: start() leads to run(), which passes every field to
 * LbsLocator.requestWithRetry and hands the outcome to the callback. A thrown exception and a null
 * result both become onResult(false, null, null).
 */
package com.tencent.mapsdk.core.http;

import com.tencent.map.locate.LbsLocator;
import com.tencent.mapsdk.core.ResultCallback;
import com.tencent.mapsdk.net.HttpResult;

/**
 * An HTTP request sent on its own thread; the callback gets the body and charset, or a failure.
 */
public final class HttpRequest extends Thread {

    private final boolean isGet;
    private final String url;
    private final String userAgent;
    private final byte[] postData;
    private final boolean keepAlive;
    private final boolean autoRetry;
    private final ResultCallback callback;

    public HttpRequest(boolean isGet, String url, String userAgent, byte[] postData, boolean keepAlive,
            boolean autoRetry, ResultCallback callback) {
        this.isGet = isGet;
        this.url = url;
        this.userAgent = userAgent;
        this.postData = postData;
        this.keepAlive = keepAlive;
        this.autoRetry = autoRetry;
        this.callback = callback;
    }

    @Override
    public void run() {
        HttpResult result = null;
        try {
            result = LbsLocator.requestWithRetry(isGet, url, userAgent, postData, keepAlive, autoRetry, null);
        } catch (Exception e) {
            // reported below as a failure
        }
        // The request is sent even without a callback; only the outcome is dropped.
        if (callback == null) {
            return;
        }
        // An exception leaves result null, so both kinds of failure reach the callback the same
        // way.
        if (result == null) {
            callback.onResult(false, null, null);
        } else {
            callback.onResult(true, result.data, result.charset);
        }
    }
}
