/*
 * GL action that moves the map centre to mapPoint when the next frame runs. It needs both a live
 * handle and mapContext, which only onSurfaceCreated sets, so a task that runs before the surface
 * exists is dropped rather than kept for later.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

import javax.microedition.khronos.opengles.GL10;

/**
 * Recenters the map on the GL thread, without animation.
 */
public final class SetCenterAction implements GlTask.Action
{
    public SetCenterAction(NativeMapCore mapCore_, GeoPoint mapPoint_)
    {
        this.mapCore = mapCore_;
        this.mapPoint = mapPoint_;
    }

    final GeoPoint mapPoint;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Does nothing once the native handle is zero or the engine is null.
        if (0L == mapCore.nativeHandle) return;
        if (null == mapCore.mapContext) return;

        mapCore.nativeApi.nativeSetCenter(mapCore.nativeHandle, mapPoint, false);
    }
}
