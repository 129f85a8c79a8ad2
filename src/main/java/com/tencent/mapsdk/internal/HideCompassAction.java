/*
 * GL-thread step that hides the map's compass in the native engine.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class HideCompassAction implements GlTask.Action {
   /**
    * The handle is read when execute() runs, not when the action is queued.
    */
   final NativeMapCore owner;

   public HideCompassAction(NativeMapCore owner) {
      this.owner = owner;
   }

   @Override
   public final void execute(GL10 gl) {
      // Hides the compass, but only while a native handle exists.
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeHideCompass(this.owner.nativeHandle);
      }

   }
}
