/*
 * GL action that pushes the line's arrowTextureName option to its native line. The name is read
 * from options when the frame runs, not at construction, so the latest value is the one sent.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class SetLineDirectionArrowTextureNameAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    SetLineDirectionArrowTextureNameAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        int lineHandle = this.line.lineHandle;
        // The arrow texture name is sent as-is. UpdateLineAction only queues this task when the name
        // is non-empty.
        if (lineHandle != -1) {
            this.owner.nativeApi.nativeSetLineDirectionArrowTextureName(this.owner.nativeHandle, lineHandle, this.line.options.arrowTextureName);
        }
    }
}
