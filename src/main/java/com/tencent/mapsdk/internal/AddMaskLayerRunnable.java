/*
 * Wraps a native mask-layer add as a CallbackRunnable for one NativeMapCore. The handle is read
 * when run() executes, so a zero handle at that moment yields 0 and skips nativeAddMaskLayer.
 * Otherwise maskLayer is passed as given.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MaskLayer;
import com.tencent.map.tools.CallbackRunnable;

public final class AddMaskLayerRunnable implements CallbackRunnable {
    final MaskLayer maskLayer;
    /**
     * Source of nativeHandle and nativeApi, both read when the task runs rather than at
     * construction.
     */
    final NativeMapCore owner;

    public AddMaskLayerRunnable(NativeMapCore owner, MaskLayer maskLayer) {
        this.owner = owner;
        this.maskLayer = maskLayer;
    }

    /**
     * Returns the native mask layer id as an Integer. Callers get 0 when no engine exists.
     */
    @Override
    public final Object run() {
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(0);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeAddMaskLayer(this.owner.nativeHandle, this.maskLayer));
    }

    /**
     * Same logic as run(), with an Integer return type.
     */
    private Integer addMaskLayer() {
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(0);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeAddMaskLayer(this.owner.nativeHandle, this.maskLayer));
    }
}
