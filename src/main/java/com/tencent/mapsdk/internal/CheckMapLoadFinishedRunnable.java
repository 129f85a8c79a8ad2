package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() reports whether the load task of val$taskType has finished.
 */
public final class CheckMapLoadFinishedRunnable implements CallbackRunnable {
    final NativeMapCore this$0;
    final int val$taskType;

    public CheckMapLoadFinishedRunnable(NativeMapCore outer, int taskType) {
        this.this$0 = outer;
        this.val$taskType = taskType;
    }

    private Boolean checkMapLoadFinished() {
        if (this.this$0.nativeHandle == 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(this.this$0.nativeApi.checkMapLoadFinishedTask(this.this$0.nativeHandle, this.val$taskType));
    }

    @Override
    public final Object run() {
        // With a zero handle the answer is false, which callers cannot tell apart from an
        // unfinished task.
        if (this.this$0.nativeHandle == 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(this.this$0.nativeApi.checkMapLoadFinishedTask(this.this$0.nativeHandle, this.val$taskType));
    }
}
