/*
 * Sets the traffic display mode together with a zoom level through the native engine on the GL
 * callback, using values captured at construction.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetTrafficModeAction implements GlTask.Action
{
    public SetTrafficModeAction(NativeMapCore mapCore_, int mode_, int zoomLevel_)
    {
        this.mapCore = mapCore_;
        this.mode = mode_;
        this.zoomLevel = zoomLevel_;
    }

    /**
     * Neither value is validated. Both go to native as given.
     */
    final int zoomLevel;
    final int mode;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Traffic mode and zoom level go to native together. Nothing is sent when the native
        // handle is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetTrafficMode(mapCore.nativeHandle, mode, zoomLevel);
        }
    }
}
