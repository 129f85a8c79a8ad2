package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GroundOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds a ground overlay and returns its long handle, or 0L when nothing was added.
 */
public final class AddGroundOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final GroundOverlayInfo val$info;

    public AddGroundOverlayRunnable(NativeMapCore outer, GroundOverlayInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addGroundOverlay() {
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        if(this.val$info == null || !this.val$info.checkValid()) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddGroundOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // A zero handle gives 0L before the info is looked at.
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        // Null info or info failing checkValid never reaches the native call, and the result is
        // 0L.
        if(this.val$info == null || !this.val$info.checkValid()) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddGroundOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
