/*
 * GL-thread action that asks the native engine to draw one map element above another. The GL10
 * argument is unused, and only the stored map core and the two element ids matter.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class BringElementAboveAction implements GlTask.Action
{
    public BringElementAboveAction(NativeMapCore mapCore_, int srcMapElementID, int dstMapElementID)
    {
        this.mapCore = mapCore_;
        this.srcElementID = srcMapElementID;
        this.dstElementID = dstMapElementID;
    }

    /**
     * The element being moved; dstElementID is the one it goes above.
     */
    final int srcElementID;
    final int dstElementID;
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        if (0L == mapCore.nativeHandle) return;

        // Places srcElementID above dstElementID in native. Ignored once the native handle is
        // zero.
        mapCore.nativeApi.nativeBringElementAbove(mapCore.nativeHandle, srcElementID, dstElementID);
    }
}
