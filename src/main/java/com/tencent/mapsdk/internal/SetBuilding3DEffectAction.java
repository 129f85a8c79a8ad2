/*
 * GL action that switches the engine's 3D building effect on or off when the next frame runs. It
 * uses the flag captured when the task was built.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetBuilding3DEffectAction implements GlTask.Action {
   final boolean use3DEffect;
   final NativeMapCore owner;

   public SetBuilding3DEffectAction(NativeMapCore owner, boolean use3DEffect) {
      this.owner = owner;
      this.use3DEffect = use3DEffect;
   }

   @Override
   public final void execute(GL10 gl) {
      // With a zero native handle this task does not apply the 3D building setting.
      if(0L != this.owner.nativeHandle) {
         this.owner.nativeApi.nativeSetBuilding3DEffect(this.owner.nativeHandle, this.use3DEffect);
      }

   }
}
