/*
 * Maps a numeric traffic style to a fixed set of four traffic colours and pushes them to the
 * native engine on the GL callback.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetTrafficColorStyleAction implements GlTask.Action {
   /**
    * Only 1 and 2 select their own colour sets. No validation rejects other values.
    */
   final int style;
   final NativeMapCore owner;

   public SetTrafficColorStyleAction(NativeMapCore owner, int style) {
      this.owner = owner;
      this.style = style;
   }

   @Override
   public final void execute(GL10 gl) {
      // Without a native engine the traffic colours stay unchanged.
      if(this.owner.nativeHandle == 0L) {
         return;
      }

      // Each style has its own set of traffic colours; any other style uses the default set.
      if(this.style == 1) {
         // The fourth colour is the same in every style. Style 1 and the default share the first
         // two colours and differ only in the third.
         this.owner.nativeApi.nativeSetTrafficColor(this.owner.nativeHandle, -14803236, -15611905, -9906011, -16777063);
      } else if(this.style == 2) {
         // Style 2 differs from the default set in its first three colours.
         this.owner.nativeApi.nativeSetTrafficColor(this.owner.nativeHandle, -13752731, -14650226, -11635864, -16777063);
      } else {
         // Any style other than 1 or 2, including 0 and negative values, falls through to this
         // set.
         this.owner.nativeApi.nativeSetTrafficColor(this.owner.nativeHandle, -14803236, -15611905, -11088785, -16777063);
      }
   }
}
