/*
 * Asks the native engine for the scale that fits a geographic rectangle into a device rectangle,
 * both given at construction. It returns 1.0 when the handle is zero.
 */
package com.tencent.mapsdk.internal;

import android.graphics.Rect;

import com.tencent.map.tools.CallbackRunnable;

final class GetTargetScaleRunnable implements CallbackRunnable {
   /**
    * Both rects are held by reference and passed unchanged, so their values are read when run()
    * executes.
    */
   final Rect geoRect;
   final Rect devRec;
   final NativeMapCore owner;

   GetTargetScaleRunnable(NativeMapCore owner, Rect geoRect, Rect devRec) {
      this.owner = owner;
      this.geoRect = geoRect;
      this.devRec = devRec;
   }

   /**
    * Typed twin of run(), with the same 1.0 fallback.
    */
   private Double targetScale() {
      return Double.valueOf(0L == this.owner.nativeHandle?1.0D:this.owner.nativeApi.nativeGetTargetScale(this.owner.nativeHandle, this.geoRect, this.devRec));
   }

   /**
    * Target scale for geoRect against devRec. With no native handle it returns 1.0. Double.valueOf
    * means the result is never null.
    */
   @Override
   public final Object run() {
      return Double.valueOf(0L == this.owner.nativeHandle?1.0D:this.owner.nativeApi.nativeGetTargetScale(this.owner.nativeHandle, this.geoRect, this.devRec));
   }
}
