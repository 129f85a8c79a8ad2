/*
 * Result task that asks the engine whether it needs a redraw and returns the answer as a boxed
 * Boolean through the untyped CallbackRunnable interface.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class NeedRedrawRunnable implements CallbackRunnable {
   final NativeMapCore owner;

   NeedRedrawRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Same logic as run, with a typed return.
    */
   private Boolean needRedraw() {
      return this.owner.nativeHandle != 0L?this.owner.nativeApi.nativeNeedRedraw(this.owner.nativeHandle):Boolean.FALSE;
   }

   /**
    * Asks the engine whether it needs a redraw. With no native handle the answer is always FALSE.
    */
   @Override
   public final Object run() {
      return this.owner.nativeHandle != 0L?this.owner.nativeApi.nativeNeedRedraw(this.owner.nativeHandle):Boolean.FALSE;
   }
}
