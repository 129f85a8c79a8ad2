/*
 * Sends the map server host string, captured at construction, to the native engine when the GL
 * task runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetServerHostAction implements GlTask.Action
{
    public SetServerHostAction(NativeMapCore mapCore_, String host_)
    {
        this.mapCore = mapCore_;
        this.host = host_;
    }

    /**
     * Null or empty host strings are not filtered before the native call.
     */
    final String host;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // The host string goes to native as given. Skipped when the native handle is zero.
        mapCore.nativeApi.nativeSetServerHost(mapCore.nativeHandle, host);
    }
}
