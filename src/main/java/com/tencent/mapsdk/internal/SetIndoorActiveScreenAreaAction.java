/*
 * GL action that tells the engine which screen rectangle indoor content is active in. The four
 * floats are captured at construction and sent unchanged in one call; no conversion happens here.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIndoorActiveScreenAreaAction implements GlTask.Action {
   final float x;
   final float y;
   final float width;
   final float height;
   final NativeMapCore owner;

   public SetIndoorActiveScreenAreaAction(NativeMapCore owner, float x, float y, float width, float height) {
      this.owner = owner;
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   /**
    * The area is given as x, y, width and height, not as two corners. It is ignored without a
    * native handle.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetIndoorActiveScreenArea(this.owner.nativeHandle, this.x, this.y, this.width, this.height);
      }

   }
}
