/*
 * Wraps any failure execute meets while reading or copying the body.
 */
package com.tencent.mapsdk.net.http;

/**
 * Thrown when the answer could not be read.
 */
public class HttpResponseException extends Exception {

    public HttpResponseException(Throwable cause) {
        super(cause);
    }
}
