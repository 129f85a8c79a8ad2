/*
 * Sets a map scale value through the native engine when the GL task runs, using the scale captured
 * at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleAction implements GlTask.Action
{
    public SetScaleAction(NativeMapCore mapCore_, double scale_)
    {
        this.mapCore = mapCore_;
        this.scale = scale_;
        // Scale from this task is always applied without animation.
        this.animated = false;
    }

    /**
     * Stored as a double and sent without conversion or range check.
     */
    final double scale;
    final boolean animated;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Nothing is sent when the native handle is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetScale(mapCore.nativeHandle, scale, animated);
        }
    }
}
