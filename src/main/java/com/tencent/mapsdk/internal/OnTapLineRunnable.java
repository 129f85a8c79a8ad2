/*
 * Result task that hit-tests a tap at window coordinates against one line handle and returns the
 * engine's answer as an Object. Neither a zero engine handle nor a line handle of -1 is checked
 * before the native call.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class OnTapLineRunnable implements CallbackRunnable {
    final int lineHandle;
    final float winx;
    final float winy;
    final NativeMapCore owner;

    OnTapLineRunnable(NativeMapCore owner, int lineHandle, float winx, float winy) {
        this.owner = owner;
        this.lineHandle = lineHandle;
        this.winx = winx;
        this.winy = winy;
    }

    /**
     * Hit-tests a tap at window coordinates against one line. Unlike most tasks here, this call
     * takes no engine handle.
     */
    @Override
    public final Object run() {
        return this.owner.nativeApi.nativeOnTapLine(this.lineHandle, this.winx, this.winy);
    }

    /**
     * Typed form of run, making the same call.
     */
    private Boolean onTapLine() {
        return this.owner.nativeApi.nativeOnTapLine(this.lineHandle, this.winx, this.winy);
    }
}
