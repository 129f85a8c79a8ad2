/*
 * Updates the style of a line text in the native engine, picked by its int handle, with the given
 * PolylineOptions.Text. Nothing is done when the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import javax.microedition.khronos.opengles.GL10;

public final class SetLineTextStyleTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final int lineTextHandle;
    private final PolylineOptions.Text text;


    /**
     * textHandle names text added through the native addLineText call, such as the result of
     * AddLineTextCallback.
     */
    public SetLineTextStyleTask(NativeMapCore owner, final int textHandle, PolylineOptions.Text text) {
        this.owner = owner;
        this.lineTextHandle = textHandle;
        this.text = text;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 == owner.nativeHandle) {
            return;
        }
        owner.nativeApi.setLineTextStyle(owner.nativeHandle, lineTextHandle, text);
    }
}
