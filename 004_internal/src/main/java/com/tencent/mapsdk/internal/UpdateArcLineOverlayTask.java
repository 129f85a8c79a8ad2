package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.ArcLineOverlayInfo;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateArcLineOverlayTask implements GLTaskQueue.GLTask {
    private final MapEngine owner;
    private final long overlayHandle;
    private final ArcLineOverlayInfo info;


    public UpdateArcLineOverlayTask(MapEngine owner, final long overlayHandle, ArcLineOverlayInfo info) {
        this.owner = owner;
        this.overlayHandle = overlayHandle;
        this.info = info;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; overlayHandle and info are passed unchecked,
        // 0 included.
        if (0 == owner.engineHandle) {
            return;
        }
        owner.nativeEngine.nativeUpdateArcLineOverlay(owner.engineHandle, overlayHandle, info);
    }
}
