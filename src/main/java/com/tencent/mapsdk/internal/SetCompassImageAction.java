/*
 * GL action that tells the engine which named image to draw as the compass. The name is passed on
 * as given; this task does not check for a null or unknown name.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetCompassImageAction implements GlTask.Action {
   final String name;
   final NativeMapCore owner;

   public SetCompassImageAction(NativeMapCore owner, String name) {
      this.owner = owner;
      this.name = name;
   }

   /**
    * Sets the compass image by name. It is ignored when the native handle is zero.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetCompassImage(this.owner.nativeHandle, this.name);
      }

   }
}
