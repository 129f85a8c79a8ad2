/*
 * Sets the full satellite server URL in the native engine. The stored string is forwarded
 * unchanged when the owner's native handle is non-zero, and nothing happens otherwise.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetSatelliteServerUrlTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final String fullUrl;


    public SetSatelliteServerUrlTask(NativeMapCore owner, String fullUrl) {
        this.owner = owner;
        this.fullUrl = fullUrl;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            owner.nativeApi.nativeMapSetSatelliteServerFullUrl(owner.nativeHandle, fullUrl);
        }
    }
}
