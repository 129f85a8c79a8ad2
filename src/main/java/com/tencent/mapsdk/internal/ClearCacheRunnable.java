/*
 * Wraps a native cache clear as a CallbackRunnable bound to one NativeMapCore. The handle is read
 * when run() executes, not when the task is built.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class ClearCacheRunnable implements CallbackRunnable {
    final NativeMapCore owner;

    ClearCacheRunnable(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final Object run() {
        // -1 means no engine was available. Otherwise the native clear-cache result code is
        // returned unchanged.
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeClearCache(this.owner.nativeHandle));
    }

    /**
     * Same guard and call as run(), typed as Integer.
     */
    private Integer clearCache() {
        if (this.owner.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.owner.nativeApi.nativeClearCache(this.owner.nativeHandle));
    }
}
