/*
 * Keeps a reference to a started HttpRequest thread; it offers no methods.
 */
package com.tencent.mapsdk.core;

import com.tencent.mapsdk.core.http.HttpRequest;

/**
 * A handle on a started request; the request itself is sent by HttpRequest.start().
 */
public final class RequestTask {

    private final HttpRequest request;

    public RequestTask(HttpRequest request) {
        this.request = request;
    }
}
