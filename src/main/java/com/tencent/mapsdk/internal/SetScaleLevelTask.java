/*
 * Sets the map scale level in the native engine, passing true as the extra flag, and only when the
 * owner's native handle is non-zero.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleLevelTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final int scaleLevel;
    /**
     * This is fixed to true by the only constructor, whereas SetScaleTask fixes its flag to false.
     */
    private final boolean flag;


    public SetScaleLevelTask(NativeMapCore owner, int scaleLevel) {
        this.owner = owner;
        this.scaleLevel = scaleLevel;
        this.flag = true;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            owner.nativeApi.nativeSetScaleLevel(owner.nativeHandle, scaleLevel, flag);
        }
    }
}
