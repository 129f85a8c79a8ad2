package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetSatelliteServerUrlTask implements GLTaskQueue.GLTask {
    private final MapEngine owner;
    private final String fullUrl;


    public SetSatelliteServerUrlTask(MapEngine owner, String fullUrl) {
        this.owner = owner;
        this.fullUrl = fullUrl;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; the URL is passed through whole, neither
        // split nor checked.
        if (0 != owner.engineHandle) {
            owner.nativeEngine.nativeMapSetSatelliteServerFullUrl(owner.engineHandle, fullUrl);
        }
    }
}
