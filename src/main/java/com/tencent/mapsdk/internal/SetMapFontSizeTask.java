/*
 * Sets the map font size in the native engine to the stored value when the task executes. It does
 * nothing if the owner's native handle is 0.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetMapFontSizeTask implements GlTask.Action {

    private final NativeMapCore owner;
    private final int fontSize;

    /**
     * 内部使用、设置地图的字体大小
     */
    public SetMapFontSizeTask(NativeMapCore owner, int fontSize) {
        this.owner = owner;
        this.fontSize = fontSize;
    }

    @Override
    public final void execute(final GL10 gl10) {
        // The handle is checked at execution, so a task built while the handle is 0 still applies
        // if the handle is non-zero by the time it runs.
        if (0 == owner.nativeHandle) {
            return;
        }

        owner.nativeApi.nativeSetMapFontSize(owner.nativeHandle, fontSize);
    }
}
