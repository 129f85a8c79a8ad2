package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetTurnArrowStyleAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    SetTurnArrowStyleAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.val$line.lineHandle;
        // Skipped for a handle of -1.
        if (lineHandle != -1) {
            MapLine mapLine = this.val$line;
            // turnArrowColor sits at index 0 and turnArrowBorderColor at index 1, and both are
            // passed in that order.
            int[] style = new int[]{mapLine.options.turnArrowColor, mapLine.options.turnArrowBorderColor};
            this.this$0.nativeApi.nativeSetTurnArrowStyle(this.this$0.nativeHandle, lineHandle, style[0], style[1]);
        }
    }
}
