/*
 * Wraps whatever execute caught before or during the status check, except a non-2xx status,
 * keeping it as the cause.
 */
package com.tencent.mapsdk.net.http;

/**
 * Thrown when the request could not be sent (bad URL, no connection).
 */
public class HttpRequestException extends Exception {

    public HttpRequestException(Throwable cause) {
        super(cause);
    }
}
