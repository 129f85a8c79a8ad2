/*
 * Wraps a single native aggregation-overlay add as a CallbackRunnable that holds the NativeMapCore
 * and the info to send. run() reads the owner's nativeHandle when it executes, not when the task
 * is built. A handle that is zero at that moment yields 0L without touching nativeApi, and
 * otherwise the native long is returned boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.AggregationOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds an aggregation overlay from info and returns its long handle.
 */
public final class AddAggregationOverlayRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    final AggregationOverlayInfo info;

    public AddAggregationOverlayRunnable(NativeMapCore outer, AggregationOverlayInfo info) {
        this.owner = outer;
        this.info = info;
    }

    /**
     * Same guard and call as run(), typed as Long.
     */
    private Long addAggregationOverlay() {
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddAggregatioinOverlay(this.owner.nativeHandle, this.info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was created. The matching update in UpdateAggregationOverlayAction takes this
        // handle.
        if(this.owner.nativeHandle == 0) {
            return 0L;
        }

        return this.owner.nativeApi.nativeAddAggregatioinOverlay(this.owner.nativeHandle, this.info);
    }
}
