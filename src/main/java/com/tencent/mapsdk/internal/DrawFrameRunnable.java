package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class DrawFrameRunnable implements CallbackRunnable {
    final NativeMapCore this$0;

    public DrawFrameRunnable(NativeMapCore this$0) {
        this.this$0 = this$0;
    }

    /**
     * Runs synchronously and returns the Boolean result of drawing one frame for the current
     * engine handle.
     */
    @Override
    public final Object run() {
        return this.this$0.nativeApi.nativeDrawFrame(this.this$0.nativeHandle);
    }

    private Boolean drawFrame() {
        return this.this$0.nativeApi.nativeDrawFrame(this.this$0.nativeHandle);
    }
}
