/*
 * GL action that applies a PolylineOptions.Text style to one line text in the engine, named by
 * lineTextHandle. Unlike the line tasks, it does not read a MapLine, and the handle is not checked
 * for -1 before the call.
 */
package com.tencent.mapsdk.internal;

import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import javax.microedition.khronos.opengles.GL10;

/**
 * Applies a new text style to an existing line text on the GL callback.
 */
public final class SetLineTextStyleAction implements GlTask.Action {
    final NativeMapCore owner;
    final int lineTextHandle;
    final PolylineOptions.Text text;

    public SetLineTextStyleAction(NativeMapCore outer, int lineTextHandle, PolylineOptions.Text text) {
        this.owner = outer;
        this.lineTextHandle = lineTextHandle;
        this.text = text;
    }

    @Override
    public final void execute(GL10 gl) {
        // A zero handle drops the style change without retrying.
        if (this.owner.nativeHandle == 0) {
            return;
        }
        this.owner.nativeApi.setLineTextStyle(this.owner.nativeHandle, this.lineTextHandle, this.text);
    }
}
