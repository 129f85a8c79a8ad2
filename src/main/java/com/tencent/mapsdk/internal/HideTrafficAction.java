/*
 * GL-thread step that hides the traffic layer in the native engine.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class HideTrafficAction implements GlTask.Action {
    /**
     * The handle is read when execute() runs, not when the action is queued.
     */
    final NativeMapCore owner;

    public HideTrafficAction(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(GL10 gl) {
        // Hiding traffic is a no-op when the engine handle is zero.
        if (this.owner.nativeHandle != 0) {
            this.owner.nativeApi.nativeHideTraffic(this.owner.nativeHandle);
        }
    }
}
