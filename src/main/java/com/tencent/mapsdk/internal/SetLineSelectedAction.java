package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLineSelectedAction implements GlTask.Action {
    final MapLine val$line;
    final NativeMapCore this$0;

    public SetLineSelectedAction(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        if (this.this$0.nativeHandle == 0) {
            return;
        }
        // A handle of -1 marks a line with no native counterpart, so its selection state is not
        // sent.
        int lineHandle = this.val$line.lineHandle;
        if (lineHandle != -1) {
            this.this$0.nativeApi.nativeSetLineSelected(this.this$0.nativeHandle, lineHandle, this.val$line.isSelected());
        }
    }
}
