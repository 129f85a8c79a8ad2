/*
 * Holds a visible scale range for one marker. The values are captured when the action is built and
 * sent only if execute runs with a nonzero native handle.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetMarkerScaleLevelRangeAction implements GlTask.Action
{
    /**
     * Min and max scale levels go to native as given for this marker id. No ordering or range
     * check happens here.
     */
    public SetMarkerScaleLevelRangeAction(NativeMapCore mapCore_, int markerId_, int minScaleLevel_, int maxScaleLevel_)
    {
        this.mapCore = mapCore_;
        this.markerId = markerId_;
        this.minScaleLevel = minScaleLevel_;
        this.maxScaleLevel = maxScaleLevel_;
    }

    final int markerId;
    final int minScaleLevel;
    final int maxScaleLevel;
    /**
     * The handle is read from mapCore when execute runs, not when the action is built. A handle
     * set or cleared in between decides the outcome.
     */
    final NativeMapCore mapCore;

    @Override
    public final void execute(GL10 gl) {
        // Dropped when the native handle is zero.
        if (0L != mapCore.nativeHandle) {
            mapCore.nativeApi.nativeSetMarkerScaleLevelRange(mapCore.nativeHandle, markerId, minScaleLevel, maxScaleLevel);
        }
    }
}
