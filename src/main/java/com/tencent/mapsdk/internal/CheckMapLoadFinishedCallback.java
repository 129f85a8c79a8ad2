/*
 * Asks the native engine whether loading has finished for the task type given at construction. It
 * answers false when the owner's native handle is 0, so a missing engine reads as not finished.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class CheckMapLoadFinishedCallback implements CallbackRunnable<Boolean> {
    private final NativeMapCore owner;
    private final int taskType;

    public CheckMapLoadFinishedCallback(NativeMapCore owner, final int type) {
        this.owner = owner;
        this.taskType = type;
    }

    @Override
    public final Boolean run() {
        return checkMapLoadFinished();
    }

    private Boolean checkMapLoadFinished() {
        if (0 == this.owner.nativeHandle) {
            return false;
        }

        // taskType is passed through unchanged, and no range check is done on the Java side.
        return owner.nativeApi.checkMapLoadFinishedTask(owner.nativeHandle, taskType);
    }
}
