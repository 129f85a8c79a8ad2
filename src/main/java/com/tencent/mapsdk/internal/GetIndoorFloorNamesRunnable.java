/*
 * Fetches the active building's floor names from the native engine as a String array, typed
 * through CallbackRunnable<String[]>. Native is skipped when the handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorFloorNamesRunnable implements CallbackRunnable<String[]> {
   final NativeMapCore owner;

   public GetIndoorFloorNamesRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Same logic as run(). The array comes straight from native and is not copied here.
    */
   private String[] floorNames() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetIndoorFloorNames(this.owner.nativeHandle);
   }

   /**
    * Floor names of the active indoor building. It is null without a native handle, so callers
    * must handle null.
    */
   @Override
   public final String[] run() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetIndoorFloorNames(this.owner.nativeHandle);
   }
}
