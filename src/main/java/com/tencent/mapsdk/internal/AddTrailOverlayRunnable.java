package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.TrailOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a trail overlay from val$info and returns its long handle.
 */
public final class AddTrailOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final TrailOverlayInfo val$info;

    public AddTrailOverlayRunnable(NativeMapCore outer, TrailOverlayInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addTrailOverlay() {
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }
        return this.this$0.nativeApi.nativeAddTrailOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // 0L marks that no overlay was created because the handle is zero.
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddTrailOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
