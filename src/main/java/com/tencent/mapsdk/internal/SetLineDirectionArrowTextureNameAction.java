package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineDirectionArrowTextureNameAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    SetLineDirectionArrowTextureNameAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.val$line.lineHandle;
        // The arrow texture name is sent as-is. $119 only queues this task when the name is
        // non-empty.
        if (lineHandle != -1) {
            this.this$0.nativeApi.nativeSetLineDirectionArrowTextureName(this.this$0.nativeHandle, lineHandle, this.val$line.options.arrowTextureName);
        }
    }
}
