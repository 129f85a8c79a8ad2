/*
 * GL action that sets the map centre and scale level together when the next frame runs. Unlike
 * SetCenterAction, it waits only for a live handle and does not check mapContext.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

import javax.microedition.khronos.opengles.GL10;

final class SetCenterMapPointAndScaleLevelAction implements GlTask.Action
{
    /**
     * The point and scale level are captured here. scaleLevel is passed on without any range
     * check.
     */
    SetCenterMapPointAndScaleLevelAction(NativeMapCore mapCore_, GeoPoint mapPoint_, int scaleLevel_)
    {
        this.mapCore = mapCore_;
        this.mapPoint = mapPoint_;
        this.scaleLevel = scaleLevel_;
        // Always true: every center-and-level change from this task is animated, whatever the
        // caller wants.
        this.animated = true;
    }

    final int scaleLevel;
    final GeoPoint mapPoint;
    final boolean animated;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Center and scale level go to native in one call. Nothing is sent when the native handle
        // is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetCenterMapPointAndScaleLevel(mapCore.nativeHandle, mapPoint, scaleLevel, animated);
        }
    }
}
