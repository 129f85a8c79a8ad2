/*
 * Moves the map to an integer scale level through the native engine on the GL callback, using the
 * level given at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleLevelAction implements GlTask.Action
{
    public SetScaleLevelAction(NativeMapCore mapCore_, int scaleLevel_)
    {
        this.mapCore = mapCore_;
        this.scaleLevel = scaleLevel_;
        // Scale level changes from this task are always animated.
        this.animated = true;
    }

    /**
     * No bounds are applied. The level goes to native exactly as given, negative values included.
     */
    final int scaleLevel;
    final boolean animated;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Nothing is sent when the native handle is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetScaleLevel(mapCore.nativeHandle, scaleLevel, animated);
        }
    }
}
