/*
 * Wraps a native load-finished query as a CallbackRunnable. run() reads the owner's handle when it
 * executes and otherwise boxes the answer from checkMapLoadFinishedTask for taskType as a Boolean.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

/**
 * run() reports whether the load task of taskType has finished.
 */
public final class CheckMapLoadFinishedRunnable implements CallbackRunnable {
    final NativeMapCore owner;
    /**
     * Passed to the native check unchanged; this class does not check its range.
     */
    final int taskType;

    public CheckMapLoadFinishedRunnable(NativeMapCore outer, int taskType) {
        this.owner = outer;
        this.taskType = taskType;
    }

    /**
     * Same guard and query as run(), typed as Boolean.
     */
    private Boolean checkMapLoadFinished() {
        if (this.owner.nativeHandle == 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(this.owner.nativeApi.checkMapLoadFinishedTask(this.owner.nativeHandle, this.taskType));
    }

    @Override
    public final Object run() {
        // With a zero handle the answer is false, which callers cannot tell apart from an
        // unfinished task.
        if (this.owner.nativeHandle == 0) {
            return Boolean.valueOf(false);
        }
        return Boolean.valueOf(this.owner.nativeApi.checkMapLoadFinishedTask(this.owner.nativeHandle, this.taskType));
    }
}
