package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetLineHandleRunnable implements CallbackRunnable {
    final MapLine val$line;
    final NativeMapCore this$0;

    public GetLineHandleRunnable(NativeMapCore this$0, MapLine mapLine) {
        this.this$0 = this$0;
        this.val$line = mapLine;
    }

    /**
     * Returns -1 for a null line and the cached handle if one is set. Otherwise it returns
     * whatever access$1600 yields for the line.
     */
    @Override
    public final Object run() {
        if (this.val$line == null) {
            return Integer.valueOf(-1);
        }
        if (this.val$line.lineHandle != -1) {
            return Integer.valueOf(this.val$line.lineHandle);
        }
        return NativeMapCore.access$1600(this.this$0, this.val$line);
    }

    /**
     * Same logic as run(), with an Integer return type.
     */
    private Integer getLineHandle() {
        if (this.val$line == null) {
            return Integer.valueOf(-1);
        }
        if (this.val$line.lineHandle != -1) {
            return Integer.valueOf(this.val$line.lineHandle);
        }
        return NativeMapCore.access$1600(this.this$0, this.val$line);
    }
}
