/*
 * Replaces the data of an existing aggregation overlay by sending its native handle and new info
 * to the native engine. It does nothing when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateAggregationOverlayTask implements GlTask.Action {
    private final NativeMapCore owner;
    /**
     * This is the handle from overlay creation, such as the Long returned by
     * AddAggregationOverlayCallback, and a value of 0 is not filtered here.
     */
    private final long overlayHandle;
    private final AggregationOverlayInfo info;


    public UpdateAggregationOverlayTask(NativeMapCore owner, final long overlayHandle, AggregationOverlayInfo info) {
        this.owner = owner;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == owner.nativeHandle) {
            return;
        }
        owner.nativeApi.nativeUpdateAggregatioinOverlay(owner.nativeHandle, overlayHandle, info);
    }
}
