/*
 * Sets the range of scale levels at which a marker is shown. It sends the marker's native id with
 * a minimum and maximum scale level to the native engine, and skips the call when the owner's
 * native handle is 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * 内部marker 调整marker的显示层级
 */
public final class SetMarkerScaleLevelRangeTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final int markerId;
    private final int minScaleLevel;
    private final int maxScaleLevel;

    /**
     * 内部marker 调整marker的显示层级
     */
    public SetMarkerScaleLevelRangeTask(NativeMapCore mapEngine, int nativeId
            , int min, int max) {
        this.owner = mapEngine;
        this.markerId = nativeId;
        this.minScaleLevel = min;
        this.maxScaleLevel = max;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            // Min and max are forwarded as given, with no check that min is at most max, so
            // keeping that order is up to the caller.
            owner.nativeApi.nativeSetMarkerScaleLevelRange(owner.nativeHandle, markerId, minScaleLevel, maxScaleLevel);
        }
    }
}
