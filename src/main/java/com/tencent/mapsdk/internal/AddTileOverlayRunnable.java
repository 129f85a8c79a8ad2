/*
 * Wraps registering a TileOverlayCallback with the native engine as a CallbackRunnable. The
 * callback object and the betterQuality flag go to nativeAddTileOverlay together. The handle is
 * read when the task executes, and the int id is boxed as an Integer.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.callbacks.TileOverlayCallback;
import com.tencent.map.tools.CallbackRunnable;

/**
 * Package-private, so only code in this package can build this task.
 */
final class AddTileOverlayRunnable implements CallbackRunnable {
    final TileOverlayCallback callback;
    /**
     * Passed to the native call as is; this class gives it no other meaning.
     */
    final boolean betterQuality;
    final NativeMapCore owner;

    AddTileOverlayRunnable(NativeMapCore owner, TileOverlayCallback tileOverlayCallback, boolean betterQuality) {
        this.owner = owner;
        this.callback = tileOverlayCallback;
        this.betterQuality = betterQuality;
    }

    /**
     * Registers the tile overlay callback with the engine and returns its id. It returns -1 when
     * no engine exists.
     */
    @Override
    public final Object run() {
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeAddTileOverlay(this.owner.nativeHandle, this.callback, this.betterQuality));
    }

    /**
     * Duplicate of run() with an Integer return type.
     */
    private Integer addTileOverlay() {
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeAddTileOverlay(this.owner.nativeHandle, this.callback, this.betterQuality));
    }
}
