/*
 * Sets the map scale on the GL callback, but only once both a native handle and a map context
 * exist. Otherwise the request is dropped.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleIfReadyAction implements GlTask.Action
{
    public SetScaleIfReadyAction(NativeMapCore mapCore_, double scale_)
    {
        this.mapCore = mapCore_;
        this.scale = scale_;
    }

    final double scale;
    /**
     * The handle and context are read from mapCore at execute time, so readiness is judged then,
     * not at construction.
     */
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Unlike SetScaleAction, this also requires a non-null mapContext. Scale is set without
        // animation.
        if (0L == mapCore.nativeHandle) return;
        if (null == mapCore.mapContext) return;

        mapCore.nativeApi.nativeSetScale(mapCore.nativeHandle, scale, false);
    }
}
