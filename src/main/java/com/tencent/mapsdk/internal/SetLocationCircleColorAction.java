/*
 * GL action that sends one packed colour int for the location circle when the next frame runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLocationCircleColorAction implements GlTask.Action {
   /**
    * Captured at construction and passed on unchanged; no channels are reordered here.
    */
   final int rgbaColor;
   final NativeMapCore owner;

   public SetLocationCircleColorAction(NativeMapCore owner, int rgbaColor) {
      this.owner = owner;
      this.rgbaColor = rgbaColor;
   }

   /**
    * Sets the location circle colour as a packed int. It is skipped with a zero native handle.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetLocationCircleColor(this.owner.nativeHandle, this.rgbaColor);
      }

   }
}
