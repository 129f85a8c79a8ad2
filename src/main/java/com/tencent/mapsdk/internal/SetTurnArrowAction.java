package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetTurnArrowAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    SetTurnArrowAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.val$line.lineHandle;
        // The turn arrow range is sent only when the line has a handle and a TurnArrow. startIndex
        // and endIndex index into options.points.
        if (lineHandle != -1) {
            MapLine.TurnArrow turnArrow = this.val$line.turnArrow;
            if (turnArrow != null) {
                this.this$0.nativeApi.nativeSetTurnArrow(this.this$0.nativeHandle, lineHandle, this.val$line.options.points, turnArrow.startIndex, turnArrow.endIndex);
            }
        }
    }
}
