/*
 * A GlTask action that asks the native map behind the given core to zoom out. It reads the core's
 * native handle only when execute runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ZoomOutAction implements GlTask.Action
{
    public ZoomOutAction(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // The zoom-out request is dropped when the native handle is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeZoomOut(mapCore.nativeHandle);
        }
    }
}
