/*
 * GL action that copies options.drawArrow to the native line. The flag is read at execute time, so
 * if two tasks are queued for the same line, both send the latest value.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineDrawArrowAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    SetLineDrawArrowAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.line.lineHandle;
        // drawArrow is pushed only for lines with a native handle. A handle of -1 skips it.
        if (lineHandle != -1) {
            this.owner.nativeApi.nativeSetLineDrawArrow(this.owner.nativeHandle, lineHandle, this.line.options.drawArrow);
        }
    }
}
