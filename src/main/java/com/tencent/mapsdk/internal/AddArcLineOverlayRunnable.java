package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;
import com.tencent.map.tools.CallbackRunnable;

/**
 * run() adds an arc line overlay from val$info and returns its long handle.
 */
public final class AddArcLineOverlayRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final ArcLineOverlayInfo val$info;

    public AddArcLineOverlayRunnable(NativeMapCore outer, ArcLineOverlayInfo info) {
        this.this$0 = outer;
        this.val$info = info;
    }

    private Long addArcLineOverlay() {
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddArcLineOverlay(this.this$0.nativeHandle, this.val$info);
    }

    @Override
    public final Object run() {
        // 0L means no overlay was made. Callers must not pass it to the update in
        // UpdateArcLineOverlayAction.
        if(this.this$0.nativeHandle == 0) {
            return 0L;
        }

        return this.this$0.nativeApi.nativeAddArcLineOverlay(this.this$0.nativeHandle, this.val$info);
    }
}
