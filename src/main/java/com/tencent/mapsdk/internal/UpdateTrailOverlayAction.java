package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.TrailOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a trail overlay on the GL callback.
 */
public final class UpdateTrailOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final TrailOverlayInfo val$info;
    final long val$overlayHandle;

    public UpdateTrailOverlayAction(NativeMapCore outer, long overlayHandle, TrailOverlayInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero map handle drops the update. val$overlayHandle is not checked here.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateTrailOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
