/*
 * Reads the GUID string of the active indoor building from the native engine. When the handle is
 * zero it returns null without calling native.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class GetActiveIndoorBuildingIdRunnable implements CallbackRunnable {
   final NativeMapCore owner;

   public GetActiveIndoorBuildingIdRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Typed twin of run(), with the same zero-handle check and the same null result.
    */
   private String activeBuildingId() {
      return this.owner.nativeHandle == 0L?null:this.owner.nativeApi.nativeGetActiveIndoorBuildingGUID(this.owner.nativeHandle);
   }

   /**
    * GUID of the active indoor building, or null without a native handle. The same native call
    * feeds IndoorBuildingInfo.
    */
   @Override
   public final Object run() {
      return this.owner.nativeHandle == 0L?null:this.owner.nativeApi.nativeGetActiveIndoorBuildingGUID(this.owner.nativeHandle);
   }
}
