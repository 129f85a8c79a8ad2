/*
 * Returns the native handle for a MapLine. The native line is created through
 * NativeMapCore.createOrUpdateLine only when the line has no handle yet. A lineHandle of -1 marks
 * a line with no native counterpart, and a null line also yields -1.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetLineHandleRunnable implements CallbackRunnable {
    /**
     * lineHandle is read at run time, so a handle set by an earlier create is reused instead of
     * creating the line again.
     */
    final MapLine line;
    final NativeMapCore owner;

    public GetLineHandleRunnable(NativeMapCore owner, MapLine mapLine) {
        this.owner = owner;
        this.line = mapLine;
    }

    /**
     * Returns -1 for a null line and the cached handle if one is set. Otherwise it returns
     * whatever createOrUpdateLine yields for the line.
     */
    @Override
    public final Object run() {
        if (this.line == null) {
            return Integer.valueOf(-1);
        }
        if (this.line.lineHandle != -1) {
            return Integer.valueOf(this.line.lineHandle);
        }
        return NativeMapCore.createOrUpdateLine(this.owner, this.line);
    }

    /**
     * Same logic as run(), with an Integer return type.
     */
    private Integer getLineHandle() {
        if (this.line == null) {
            return Integer.valueOf(-1);
        }
        if (this.line.lineHandle != -1) {
            return Integer.valueOf(this.line.lineHandle);
        }
        return NativeMapCore.createOrUpdateLine(this.owner, this.line);
    }
}
