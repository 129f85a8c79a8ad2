/*
 * GL action that sets the engine's indoor configuration type from an int captured at construction.
 * Valid values are neither listed nor checked here.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIndoorConfigTypeAction implements GlTask.Action {
   final int type;
   final NativeMapCore owner;

   public SetIndoorConfigTypeAction(NativeMapCore owner, int type) {
      this.owner = owner;
      this.type = type;
   }

   @Override
   public final void execute(GL10 gl) {
      // No engine means no change. With a handle, type is passed on unchecked.
      if(this.owner.nativeHandle == 0L) {
         return;
      }

      this.owner.nativeApi.nativeSetIndoorConfigType(this.owner.nativeHandle, this.type);
   }
}
