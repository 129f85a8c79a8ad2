/*
 * GL action that shifts the map by dx and dy when the next frame runs. Both values are captured at
 * construction and sent unchanged; no unit conversion happens here.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

final class MoveByAction implements GlTask.Action {
   final float dx;
   final float dy;
   final boolean moveFlag;
   final NativeMapCore owner;

   MoveByAction(NativeMapCore owner, float dx, float dy) {
      this.owner = owner;
      this.dx = dx;
      this.dy = dy;
      // Always false here, so every move made through this task uses nativeMoveBy's false mode.
      this.moveFlag = false;
   }

   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeMoveBy(this.owner.nativeHandle, this.dx, this.dy, this.moveFlag);
      }

   }
}
