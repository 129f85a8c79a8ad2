/*
 * Pushes new aggregation overlay data for an existing overlay handle to the native engine on the
 * GL callback. The handle and info are captured at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates an aggregation overlay on the GL callback.
 */
public final class UpdateAggregationOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    /**
     * Kept by reference, so changes to this object before execute runs are what native receives.
     */
    final AggregationOverlayInfo info;
    final long overlayHandle;

    public UpdateAggregationOverlayAction(NativeMapCore outer, long overlayHandle, AggregationOverlayInfo info) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Only the map handle is checked. overlayHandle is passed on even if it is 0.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        this.owner.nativeApi.nativeUpdateAggregatioinOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
