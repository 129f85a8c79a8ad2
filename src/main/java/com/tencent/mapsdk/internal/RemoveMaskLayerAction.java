/*
 * GL action that removes one mask layer from the engine by the id given at construction. The id
 * itself is not checked here.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class RemoveMaskLayerAction implements GlTask.Action {
    final int id;
    final NativeMapCore owner;

    public RemoveMaskLayerAction(NativeMapCore owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    @Override
    public final void execute(GL10 gl) {
        // Removal by id is skipped when there is no live engine handle.
        if (this.owner.nativeHandle != 0) {
            this.owner.nativeApi.nativeRemoveMaskLayer(this.owner.nativeHandle, this.id);
        }
    }
}
