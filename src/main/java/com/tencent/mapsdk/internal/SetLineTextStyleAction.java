package com.tencent.mapsdk.internal;

import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import javax.microedition.khronos.opengles.GL10;

/**
 * Applies a new text style to an existing line text on the GL callback.
 */
public final class SetLineTextStyleAction implements GlTask.Action {
    final NativeMapCore this$0;
    final int val$lineTextHandle;
    final PolylineOptions.Text val$text;

    public SetLineTextStyleAction(NativeMapCore outer, int lineTextHandle, PolylineOptions.Text text) {
        this.this$0 = outer;
        this.val$lineTextHandle = lineTextHandle;
        this.val$text = text;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero handle drops the style change without retrying.
        if (this.this$0.nativeHandle == 0) {
            return;
        }
        this.this$0.nativeApi.setLineTextStyle(this.this$0.nativeHandle, this.val$lineTextHandle, this.val$text);
    }
}
