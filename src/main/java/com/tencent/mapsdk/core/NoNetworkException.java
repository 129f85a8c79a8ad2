/*
 * A checked exception that always carries the message no network and no cause.
 */
package com.tencent.mapsdk.core;

/**
 * Thrown instead of sending a request while no network is connected.
 */
public class NoNetworkException extends Exception {

    public NoNetworkException() {
        super("no network");
    }
}
