/*
 * Sets the map scale, a double, in the native engine with the extra flag fixed to false. The call
 * is skipped when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final double scale;
    /**
     * Always false here, which is the same value SetScaleIfReadyTask passes directly.
     */
    private final boolean flag;


    public SetScaleTask(NativeMapCore owner, double scale) {
        this.owner = owner;
        this.scale = scale;
        this.flag = false;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            owner.nativeApi.nativeSetScale(owner.nativeHandle, scale, flag);
        }
    }
}
