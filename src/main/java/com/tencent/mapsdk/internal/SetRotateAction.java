package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetRotateAction implements GlTask.Action {
    final float val$rotate;
    final NativeMapCore this$0;

    public SetRotateAction(NativeMapCore this$0, float rotate) {
        this.this$0 = this$0;
        this.val$rotate = rotate;
    }

    @Override
    public final void execute(GL10 gl) {
        // Skip the rotation when the engine handle is zero, because the native call needs a live
        // engine.
        if (0 != this.this$0.nativeHandle) {
            this.this$0.nativeApi.nativeSetRotate(this.this$0.nativeHandle, this.val$rotate, false);
        }
    }
}
