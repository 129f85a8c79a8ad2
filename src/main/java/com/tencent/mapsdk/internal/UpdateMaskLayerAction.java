/*
 * Changes the colour of a mask layer, chosen by id, through the native engine on the GL callback.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateMaskLayerAction implements GlTask.Action {
    final int id;
    /**
     * Passed as a raw int, with no format conversion here.
     */
    final int color;
    final NativeMapCore owner;

    public UpdateMaskLayerAction(NativeMapCore owner, int id, int color) {
        this.owner = owner;
        this.id = id;
        this.color = color;
    }

    @Override
    public final void execute(GL10 gl) {
        // Recolors an existing mask layer by id. The request is dropped while the engine handle is
        // zero.
        if (this.owner.nativeHandle != 0) {
            this.owner.nativeApi.nativeUpdateMaskLayer(this.owner.nativeHandle, this.id, this.color);
        }
    }
}
