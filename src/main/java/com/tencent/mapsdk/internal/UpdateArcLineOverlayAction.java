package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates an arc line overlay on the GL callback.
 */
public final class UpdateArcLineOverlayAction implements GlTask.Action {
    final NativeMapCore this$0;
    final ArcLineOverlayInfo val$info;
    final long val$overlayHandle;

    public UpdateArcLineOverlayAction(NativeMapCore outer, long overlayHandle, ArcLineOverlayInfo info) {
        this.this$0 = outer;
        this.val$overlayHandle = overlayHandle;
        this.val$info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Only the map handle is checked. A zero overlay handle still reaches the native call.
        if(this.this$0.nativeHandle == 0) {
            return;
        }

        this.this$0.nativeApi.nativeUpdateArcLineOverlay(this.this$0.nativeHandle, this.val$overlayHandle, this.val$info);
    }
}
