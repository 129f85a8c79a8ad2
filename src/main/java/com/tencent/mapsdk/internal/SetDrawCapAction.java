/*
 * GL action that copies the line's drawCap option to its native line. drawCap is read from options
 * when the frame runs, so a change made after the task was queued still takes effect.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetDrawCapAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    SetDrawCapAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.line.lineHandle;
        // The cap flag from options is applied only once the line holds a handle other than -1.
        if (lineHandle != -1) {
            this.owner.nativeApi.nativeSetDrawCap(this.owner.nativeHandle, lineHandle, this.line.options.drawCap);
        }
    }
}
