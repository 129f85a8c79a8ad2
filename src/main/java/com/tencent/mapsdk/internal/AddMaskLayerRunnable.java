package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.MaskLayer;
import com.tencent.map.tools.CallbackRunnable;

public final class AddMaskLayerRunnable implements CallbackRunnable {
    final MaskLayer val$maskLayer;
    final NativeMapCore this$0;

    public AddMaskLayerRunnable(NativeMapCore this$0, MaskLayer maskLayer) {
        this.this$0 = this$0;
        this.val$maskLayer = maskLayer;
    }

    /**
     * Returns the native mask layer id as an Integer. Callers get 0 when no engine exists.
     */
    @Override
    public final Object run() {
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(0);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeAddMaskLayer(this.this$0.nativeHandle, this.val$maskLayer));
    }

    /**
     * Same logic as run(), with an Integer return type.
     */
    private Integer addMaskLayer() {
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(0);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeAddMaskLayer(this.this$0.nativeHandle, this.val$maskLayer));
    }
}
