/*
 * Sets the map scale with the native flag false, as SetScaleTask does. It does so only when the
 * owner has a non-zero native handle and a non-null mapContext.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetScaleIfReadyTask implements GlTask.Action {
    private final NativeMapCore owner;
    private final double scale;

    public SetScaleIfReadyTask(NativeMapCore owner, double scale) {
        this.owner = owner;
        this.scale = scale;
    }

    @Override
    public final void execute(GL10 gl10) {
        if (0 != owner.nativeHandle) {
            // A null mapContext returns before the native call, so the scale is dropped, not
            // deferred.
            if (null == owner.mapContext) {
                return;
            }
            owner.nativeApi.nativeSetScale(owner.nativeHandle, scale, false);
        }
    }
}
