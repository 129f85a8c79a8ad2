/*
 * GL action that sends one packed colour int for the indoor mask when the next frame runs. The int
 * is stored and sent unchanged; no channels are reordered here.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIndoorMaskColorAction implements GlTask.Action {
   final int rgbaColor;
   final NativeMapCore owner;

   public SetIndoorMaskColorAction(NativeMapCore owner, int rgbaColor) {
      this.owner = owner;
      this.rgbaColor = rgbaColor;
   }

   /**
    * Sets the indoor mask colour as a packed int. Nothing happens with a zero native handle.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetIndoorMaskColor(this.owner.nativeHandle, this.rgbaColor);
      }

   }
}
