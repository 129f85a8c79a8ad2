package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class ClearCacheRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    ClearCacheRunnable(NativeMapCore this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final Object run() {
        // -1 means no engine was available. Otherwise the native clear-cache result code is
        // returned unchanged.
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeClearCache(this.this$0.nativeHandle));
    }

    private Integer clearCache() {
        if (this.this$0.nativeHandle == 0) {
            return Integer.valueOf(-1);
        }
        return Integer.valueOf(this.this$0.nativeApi.nativeClearCache(this.this$0.nativeHandle));
    }
}
