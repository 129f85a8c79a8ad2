package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class RemoveMaskLayerAction implements GlTask.Action {
    final int val$id;
    final NativeMapCore this$0;

    public RemoveMaskLayerAction(NativeMapCore this$0, int id) {
        this.this$0 = this$0;
        this.val$id = id;
    }

    @Override
    public final void execute(GL10 gl) {
        // Removal by id is skipped when there is no live engine handle.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeRemoveMaskLayer(this.this$0.nativeHandle, this.val$id);
        }
    }
}
