/*
 * Switches traffic display on in the native engine when the GL task runs. The action holds no
 * state beyond its owner.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class ShowTrafficAction implements GlTask.Action {
    final NativeMapCore owner;

    public ShowTrafficAction(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final void execute(GL10 gl) {
        // Traffic display is only switched on while the native engine handle is nonzero.
        if (this.owner.nativeHandle != 0) {
            this.owner.nativeApi.nativeShowTraffic(this.owner.nativeHandle);
        }
    }
}
