/*
 * GL action that copies the line's selected state into the engine. It reads isSelected at execute
 * time. MapLine's selected field is package-private, so only code in this package can change it.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLineSelectedAction implements GlTask.Action {
    final MapLine line;
    final NativeMapCore owner;

    public SetLineSelectedAction(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    @Override
    public final void execute(GL10 gl) {
        if (this.owner.nativeHandle == 0) {
            return;
        }
        // A handle of -1 marks a line with no native counterpart, so its selection state is not
        // sent.
        int lineHandle = this.line.lineHandle;
        if (lineHandle != -1) {
            this.owner.nativeApi.nativeSetLineSelected(this.owner.nativeHandle, lineHandle, this.line.isSelected());
        }
    }
}
