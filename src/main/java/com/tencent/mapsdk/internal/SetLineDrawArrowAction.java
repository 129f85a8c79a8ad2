package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineDrawArrowAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    SetLineDrawArrowAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.val$line.lineHandle;
        // drawArrow is pushed only for lines with a native handle. A handle of -1 skips it.
        if (lineHandle != -1) {
            this.this$0.nativeApi.nativeSetLineDrawArrow(this.this$0.nativeHandle, lineHandle, this.val$line.options.drawArrow);
        }
    }
}
