/*
 * Applies a map rotation, captured at construction, through the native engine when the GL task
 * runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetRotateAction implements GlTask.Action {
    final float rotate;
    final NativeMapCore owner;

    public SetRotateAction(NativeMapCore owner, float rotate) {
        this.owner = owner;
        this.rotate = rotate;
    }

    @Override
    public final void execute(GL10 gl) {
        // Skip the rotation when the engine handle is zero, because the native call needs a live
        // engine.
        if (0 != this.owner.nativeHandle) {
            // The trailing argument is fixed at false for every rotation this action sends.
            this.owner.nativeApi.nativeSetRotate(this.owner.nativeHandle, this.rotate, false);
        }
    }
}
