/*
 * Carries the status both in the public field and in the message; for example, 404 gives the
 * message "HTTP 404".
 */
package com.tencent.mapsdk.net.http;

/**
 * Thrown when the server answers with a status other than 2xx.
 */
public class HttpStatusException extends Exception {

    public final int status;

    public HttpStatusException(int status) {
        super("HTTP " + status);
        this.status = status;
    }
}
