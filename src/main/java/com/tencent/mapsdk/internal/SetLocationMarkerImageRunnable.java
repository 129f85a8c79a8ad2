/*
 * Result task that sets the location marker's image by name, together with an anchor point, and
 * returns the engine's integer result boxed as an Integer. It returns a value and is not a frame
 * action, so callers get the result straight from run. The anchor values are passed on unchanged.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

final class SetLocationMarkerImageRunnable implements CallbackRunnable {
   final String imageName;
   final float anchorU;
   final float anchorV;
   final NativeMapCore owner;

   SetLocationMarkerImageRunnable(NativeMapCore owner, String imageName, float anchorU, float anchorV) {
      this.owner = owner;
      this.imageName = imageName;
      this.anchorU = anchorU;
      this.anchorV = anchorV;
   }

   /**
    * Typed form of run, with the same fallback of 0 when there is no engine.
    */
   private Integer setMarkerImage() {
      return Integer.valueOf(0L == this.owner.nativeHandle?0:this.owner.nativeApi.nativeSetLocationMarkerImage(this.owner.nativeHandle, this.imageName, this.anchorU, this.anchorV));
   }

   /**
    * Sets the location marker image with its anchor and returns the engine's integer result. 0 is
    * returned when no native handle exists.
    */
   @Override
   public final Object run() {
      return Integer.valueOf(0L == this.owner.nativeHandle?0:this.owner.nativeApi.nativeSetLocationMarkerImage(this.owner.nativeHandle, this.imageName, this.anchorU, this.anchorV));
   }
}
