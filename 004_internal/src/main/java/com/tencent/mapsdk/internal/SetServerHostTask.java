package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetServerHostTask implements GLTaskQueue.GLTask {
    private final MapEngine owner;
    private final String host;


    public SetServerHostTask(MapEngine owner, String host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; the host string goes to native code
        // unchanged.
        if (0 != owner.engineHandle) {
            owner.nativeEngine.nativeSetServerHost(owner.engineHandle, host);
        }
    }
}
