/*
 * GL action that sets the location circle's hidden flag when the next frame runs. The value is
 * fixed when the task is built, and queued tasks run in queue order, so the last one queued
 * decides the final state.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetLocationCircleHiddenAction implements GlTask.Action {
   final boolean hidden;
   final NativeMapCore owner;

   public SetLocationCircleHiddenAction(NativeMapCore owner, boolean hidden) {
      this.owner = owner;
      this.hidden = hidden;
   }

   /**
    * Shows or hides the location circle. It does nothing without a native handle.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetLocationCircleHidden(this.owner.nativeHandle, this.hidden);
      }

   }
}
