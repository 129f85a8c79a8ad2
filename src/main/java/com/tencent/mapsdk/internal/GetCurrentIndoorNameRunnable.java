/*
 * Asks the native engine for the indoor name at a position given at construction. When the handle
 * is zero it skips the call and gives null. GetIndoorBuildingInfoRunnable uses the same native
 * read.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

public final class GetCurrentIndoorNameRunnable implements CallbackRunnable {
   /**
    * The position is held by reference, not copied, so native sees the object's state at the
    * moment run() executes.
    */
   final GeoPoint outPosition;
   final NativeMapCore owner;

   public GetCurrentIndoorNameRunnable(NativeMapCore owner, GeoPoint outPosition) {
      this.owner = owner;
      this.outPosition = outPosition;
   }

   /**
    * Typed twin of run(), with the same zero check.
    */
   private String indoorName() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetCurIndoorName(this.owner.nativeHandle, this.outPosition);
   }

   /**
    * Indoor name for outPosition, or null when no native handle exists. The GeoPoint is handed to
    * the engine as is.
    */
   @Override
   public final Object run() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetCurIndoorName(this.owner.nativeHandle, this.outPosition);
   }
}
