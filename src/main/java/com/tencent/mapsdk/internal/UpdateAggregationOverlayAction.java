package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates an aggregation overlay on the GL callback.
 */
public final class UpdateAggregationOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final AggregationOverlayInfo val$info;
    final long val$overlayHandle;

    public UpdateAggregationOverlayAction(NativeMapCore outer, long overlayHandle, AggregationOverlayInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Only the map handle is checked. val$overlayHandle is passed on even if it is 0.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateAggregatioinOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
