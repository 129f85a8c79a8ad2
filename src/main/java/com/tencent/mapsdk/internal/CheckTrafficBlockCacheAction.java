/*
 * Holds a scale level and a bounding box until the GL thread runs it, then forwards them to
 * nativeCheckTrafficBlockCache in one call. The GL10 argument is not used.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Queued GL action that asks the engine to check its traffic block cache for one scale level and
 * one left, top, right, bottom box.
 */
public final class CheckTrafficBlockCacheAction implements GlTask.Action {
   final int scaleLevel;
   /**
    * The four bounds are sent in left, top, right, bottom order, matching the constructor, with no
    * ordering check between them.
    */
   final int left;
   final int top;
   final int right;
   final int bottom;
   final NativeMapCore owner;

   public CheckTrafficBlockCacheAction(NativeMapCore owner, int scaleLevel, int left, int top, int right, int bottom) {
      this.owner = owner;
      this.scaleLevel = scaleLevel;
      this.left = left;
      this.top = top;
      this.right = right;
      this.bottom = bottom;
   }

   @Override
   public final void execute(GL10 gl) {
      // A zero handle means no native engine exists, and the task then does nothing.
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeCheckTrafficBlockCache(this.owner.nativeHandle, this.scaleLevel, this.left, this.top, this.right, this.bottom);
      }

   }
}
