package com.tencent.mapsdk.net.http;

/**
 * Marks who may cancel a request; the callers pass none yet.
 */
public interface Canceler {
}
