/*
 * Carries a font size captured at construction and, when the GL task runs, hands it to the native
 * map engine using the owner's native handle and API as they are at that moment.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sets the map font size on the GL callback.
 */
public final class SetMapFontSizeAction implements GlTask.Action {
    final NativeMapCore owner;
    /**
     * Passed through unchanged, with no range check before the native call.
     */
    final int fontSize;

    public SetMapFontSizeAction(NativeMapCore outer, int fontSize) {
        this.owner = outer;
        this.fontSize = fontSize;
    }

    @Override
    public final void execute(GL10 gl) {
        // With a zero handle the size is dropped, not kept for later.
        if (this.owner.nativeHandle == 0) {
            return;
        }
        this.owner.nativeApi.nativeSetMapFontSize(this.owner.nativeHandle, this.fontSize);
    }
}
