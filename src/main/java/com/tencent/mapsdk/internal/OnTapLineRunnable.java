package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class OnTapLineRunnable implements CallbackRunnable {
    final int val$lineHandle;
    final float val$winx;
    final float val$winy;
    final NativeMapCore this$0;

    OnTapLineRunnable(NativeMapCore this$0, int lineHandle, float winx, float winy) {
        this.this$0 = this$0;
        this.val$lineHandle = lineHandle;
        this.val$winx = winx;
        this.val$winy = winy;
    }

    /**
     * Hit-tests a tap at window coordinates against one line. Unlike most tasks here, this call
     * takes no engine handle.
     */
    @Override
    public final Object run() {
        return this.this$0.nativeApi.nativeOnTapLine(this.val$lineHandle, this.val$winx, this.val$winy);
    }

    private Boolean onTapLine() {
        return this.this$0.nativeApi.nativeOnTapLine(this.val$lineHandle, this.val$winx, this.val$winy);
    }
}
