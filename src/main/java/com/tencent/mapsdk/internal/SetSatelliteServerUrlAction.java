/*
 * Sends a full satellite tile server URL to the native engine on the GL callback, using the string
 * given at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetSatelliteServerUrlAction implements GlTask.Action
{
    public SetSatelliteServerUrlAction(NativeMapCore mapCore_, String fullUrl_)
    {
        this.mapCore = mapCore_;
        this.fullUrl = fullUrl_;
    }

    final String fullUrl;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // A null or empty fullUrl is not filtered and still reaches the native call.
        if (0L == mapCore.nativeHandle) return;

        // The full URL goes to native as given. Skipped when the native handle is zero.
        mapCore.nativeApi.nativeMapSetSatelliteServerFullUrl(mapCore.nativeHandle, fullUrl);
    }
}
