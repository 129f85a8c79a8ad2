/*
 * Draws one engine frame synchronously through CallbackRunnable and hands back the native Boolean
 * result.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class DrawFrameRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    public DrawFrameRunnable(NativeMapCore owner) {
        this.owner = owner;
    }

    /**
     * Runs synchronously and returns the Boolean result of drawing one frame for the current
     * engine handle.
     */
    @Override
    public final Object run() {
        return this.owner.nativeApi.nativeDrawFrame(this.owner.nativeHandle);
    }

    /**
     * Typed twin of run(). Neither version checks the handle, so the handle reaches native as it
     * stands.
     */
    private Boolean drawFrame() {
        return this.owner.nativeApi.nativeDrawFrame(this.owner.nativeHandle);
    }
}
