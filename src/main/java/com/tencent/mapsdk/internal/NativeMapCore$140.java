package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class NativeMapCore$140 implements GlTask.Action {
   final NativeMapCore owner;

   public NativeMapCore$140(NativeMapCore owner) {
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
