/*
 * A fixed retry pause of 2000 ms, read through a static getter; the private constructor blocks
 * instances.
 */
package com.tencent.mapsdk.net;

/**
 * The pause before a request is tried once more.
 */
public final class RetryConfig {

    private static final long RETRY_DELAY_MS = 2000L;

    private RetryConfig() {
    }

    public static long getRetryDelay() {
        return RETRY_DELAY_MS;
    }
}
