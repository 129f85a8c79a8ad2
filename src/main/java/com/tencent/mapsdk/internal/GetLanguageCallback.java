/*
 * Package-private CallbackRunnable that reads the map language from the native engine as an
 * Integer. It checks the owner's engine handle first.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetLanguageCallback implements CallbackRunnable<Integer> {
    private final NativeMapCore owner;

    GetLanguageCallback(NativeMapCore owner) {
        this.owner = owner;
    }

    @Override
    public final Integer run() {
        return getLanguage();
    }


    /**
     * Returns 0 when the engine handle is 0; otherwise whatever the native engine reports.
     */
    private Integer getLanguage() {
        if (0 == this.owner.nativeHandle) {
            return 0;
        }

        // The native value is returned as is, with no mapping applied.
        return this.owner.nativeApi.nativeGetLanguage(this.owner.nativeHandle);
    }
}
