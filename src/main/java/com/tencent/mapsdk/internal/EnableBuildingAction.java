/*
 * GL-thread step that switches building rendering on or off in the native engine, using the flag
 * captured at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class EnableBuildingAction implements GlTask.Action
{
    public EnableBuildingAction(NativeMapCore mapCore_, boolean isEnable_)
    {
        this.mapCore = mapCore_;
        this.isEnable = isEnable_;
    }

    /**
     * The handle is read at execute time, so a handle that is zero by then turns the step into a
     * no-op.
     */
    final NativeMapCore mapCore;
    final boolean isEnable;

    @Override
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // Turns buildings on or off. Skipped when the native handle is zero.
        mapCore.nativeApi.nativeEnableBuilding(mapCore.nativeHandle, isEnable);
    }
}
