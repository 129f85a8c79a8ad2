/*
 * GlTask action that, when executed, sends new arc line settings to the native engine for one
 * existing overlay, named by its handle. The GL10 argument is not used.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateArcLineOverlayTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final long overlayHandle;
    private final ArcLineOverlayInfo info;


    public UpdateArcLineOverlayTask(NativeMapCore owner, final long overlayHandle, ArcLineOverlayInfo info) {
        this.owner = owner;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; overlayHandle and info are passed unchecked,
        // 0 included.
        if (0 == owner.nativeHandle) {
            return;
        }
        // The engine handle is read when the task runs, not when it is built, so it reflects the
        // engine's state at that moment.
        owner.nativeApi.nativeUpdateArcLineOverlay(owner.nativeHandle, overlayHandle, info);
    }
}
