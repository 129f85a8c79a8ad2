/*
 * Pushes new ground overlay data to the native engine on the GL callback. Unlike the other overlay
 * update actions, it also refuses a zero overlay handle.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GroundOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates a ground overlay on the GL callback.
 */
public final class UpdateGroundOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    /**
     * Kept by reference and read by native only when execute runs.
     */
    final GroundOverlayInfo info;
    final long overlayHandle;

    public UpdateGroundOverlayAction(NativeMapCore outer, long overlayHandle, GroundOverlayInfo info) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Both guards return silently, with no retry.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        // 0 is what AddGroundOverlayRunnable returns when the add did not happen, so that value is skipped
        // here.
        if(this.overlayHandle == 0) {
            return;
        }

        this.owner.nativeApi.nativeUpdateGroundOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
