package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetDrawCapAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    SetDrawCapAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.val$line.lineHandle;
        // The cap flag from options is applied only once the line holds a handle other than -1.
        if (lineHandle != -1) {
            this.this$0.nativeApi.nativeSetDrawCap(this.this$0.nativeHandle, lineHandle, this.val$line.options.drawCap);
        }
    }
}
