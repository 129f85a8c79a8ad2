package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GroundOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a ground overlay on the GL callback.
 */
public final class UpdateGroundOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final GroundOverlayInfo val$info;
    final long val$overlayHandle;

    public UpdateGroundOverlayAction(NativeMapCore outer, long overlayHandle, GroundOverlayInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Both guards return silently, with no retry.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        // 0 is what AddGroundOverlayRunnable returns when the add did not happen, so that value is skipped
        // here.
        if(this.val$overlayHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateGroundOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
