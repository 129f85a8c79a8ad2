/*
 * Pushes new arc line overlay data for an existing overlay handle to the native engine on the GL
 * callback. The handle and info are captured at construction.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

/**
 * Updates an arc line overlay on the GL callback.
 */
public final class UpdateArcLineOverlayAction implements GlTask.Action {
    final NativeMapCore owner;
    final ArcLineOverlayInfo info;
    final long overlayHandle;

    public UpdateArcLineOverlayAction(NativeMapCore outer, long overlayHandle, ArcLineOverlayInfo info) {
        this.owner = outer;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl) {
        // Only the map handle is checked. A zero overlay handle still reaches the native call.
        if(this.owner.nativeHandle == 0) {
            return;
        }

        // info is passed by reference as it stands when execute runs. Null is not checked here.
        this.owner.nativeApi.nativeUpdateArcLineOverlay(this.owner.nativeHandle, this.overlayHandle, this.info);
    }
}
