package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Sets the map font size on the GL callback.
 */
public final class SetMapFontSizeAction implements GlTask.Action {
    final NativeMapCore this$0;
    final int val$fontSize;

    public SetMapFontSizeAction(NativeMapCore outer, int fontSize) {
        this.this$0 = outer;
        this.val$fontSize = fontSize;
    }

    @Override
    public final void execute(GL10 gl) {
        // With a zero handle the size is dropped, not kept for later.
        if (this.this$0.nativeHandle == 0) {
            return;
        }
        this.this$0.nativeApi.nativeSetMapFontSize(this.this$0.nativeHandle, this.val$fontSize);
    }
}
