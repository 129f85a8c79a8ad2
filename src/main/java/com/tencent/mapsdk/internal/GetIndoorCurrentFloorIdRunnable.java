/*
 * Reads the current indoor floor id from native, giving -1 when the engine handle is zero.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class GetIndoorCurrentFloorIdRunnable implements CallbackRunnable {
   final NativeMapCore owner;

   GetIndoorCurrentFloorIdRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Typed twin of run(). Integer.valueOf boxes the result of the ternary, so the return is never
    * null.
    */
   private Integer currentFloorId() {
      return Integer.valueOf(0L == this.owner.nativeHandle?-1:this.owner.nativeApi.nativeGetIndoorCurrentFloorId(this.owner.nativeHandle));
   }

   /**
    * Current indoor floor id. It is -1 when there is no native handle, so -1 stands for no engine
    * here.
    */
   @Override
   public final Object run() {
      return Integer.valueOf(0L == this.owner.nativeHandle?-1:this.owner.nativeApi.nativeGetIndoorCurrentFloorId(this.owner.nativeHandle));
   }
}
