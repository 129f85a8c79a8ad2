/*
 * Asks the native engine whether drawing has finished, treating a zero handle as finished.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class IsMapDrawFinishedRunnable implements CallbackRunnable {
   final NativeMapCore owner;

   IsMapDrawFinishedRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Typed twin of run(). The || short-circuits, so native is called only when the handle is
    * nonzero.
    */
   private Boolean isDrawFinished() {
      return Boolean.valueOf(this.owner.nativeHandle == 0L || this.owner.nativeApi.nativeIsMapDrawFinished(this.owner.nativeHandle));
   }

   /**
    * Returns true, meaning finished, when no native handle exists. Only a live engine can return
    * false.
    */
   @Override
   public final Object run() {
      return Boolean.valueOf(this.owner.nativeHandle == 0L || this.owner.nativeApi.nativeIsMapDrawFinished(this.owner.nativeHandle));
   }
}
