package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateMaskLayerAction implements GlTask.Action {
    final int val$id;
    final int val$color;
    final NativeMapCore this$0;

    public UpdateMaskLayerAction(NativeMapCore this$0, int id, int color) {
        this.this$0 = this$0;
        this.val$id = id;
        this.val$color = color;
    }

    @Override
    public final void execute(GL10 gl) {
        // Recolors an existing mask layer by id. The request is dropped while the engine handle is
        // zero.
        if (this.this$0.nativeHandle != 0) {
            this.this$0.nativeApi.nativeUpdateMaskLayer(this.this$0.nativeHandle, this.val$id, this.val$color);
        }
    }
}
