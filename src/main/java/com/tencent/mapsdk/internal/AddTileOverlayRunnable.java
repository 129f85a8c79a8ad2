package com.tencent.mapsdk.internal;

import com.tencent.map.lib.callbacks.TileOverlayCallback;
import com.tencent.map.tools.CallbackRunnable;

final class AddTileOverlayRunnable implements CallbackRunnable {
    final TileOverlayCallback val$callback;
    final boolean val$betterQuality;
    final NativeMapCore this$0;

    AddTileOverlayRunnable(NativeMapCore this$0, TileOverlayCallback tileOverlayCallback, boolean betterQuality) {
        this.this$0 = this$0;
        this.val$callback = tileOverlayCallback;
        this.val$betterQuality = betterQuality;
    }

    /**
     * Registers the tile overlay callback with the engine and returns its id. It returns -1 when
     * no engine exists.
     */
    @Override
    public final Object run() {
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeAddTileOverlay(this.this$0.nativeHandle, this.val$callback, this.val$betterQuality));
    }

    /**
     * Duplicate of run() with an Integer return type.
     */
    private Integer addTileOverlay() {
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeAddTileOverlay(this.this$0.nativeHandle, this.val$callback, this.val$betterQuality));
    }
}
