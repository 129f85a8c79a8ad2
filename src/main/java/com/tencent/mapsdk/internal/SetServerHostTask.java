/*
 * Passes a server host string, unchanged, to the native engine when the task executes, provided
 * the owner's native handle is non-zero.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetServerHostTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final String host;


    public SetServerHostTask(NativeMapCore owner, String host) {
        this.owner = owner;
        this.host = host;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            owner.nativeApi.nativeSetServerHost(owner.nativeHandle, host);
        }
    }
}
