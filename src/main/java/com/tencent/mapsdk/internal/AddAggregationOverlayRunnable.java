package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds an aggregation overlay from val$info and returns its long handle.
 */
public final class AddAggregationOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final AggregationOverlayInfo val$info;

    public AddAggregationOverlayRunnable(NativeMapCore outer, AggregationOverlayInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addAggregationOverlay() {
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddAggregatioinOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was created. The matching update in UpdateAggregationOverlayAction takes this
        // handle.
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddAggregatioinOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
