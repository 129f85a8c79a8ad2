/*
 * GL action that hides or shows a batch of engine icons by id when the next frame runs. The array
 * is kept by reference, so changes to iconIds before the frame runs change what is sent.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIconsHiddenAction implements GlTask.Action {
   final int[] iconIds;
   final int size;
   final boolean hide;
   final NativeMapCore owner;

   public SetIconsHiddenAction(NativeMapCore owner, int[] iconIds, int size, boolean hide) {
      this.owner = owner;
      this.iconIds = iconIds;
      this.size = size;
      this.hide = hide;
   }

   @Override
   public final void execute(GL10 gl) {
      // Without a native engine the request is dropped. size is passed on as given and is not
      // checked against iconIds.length.
      if(0L == this.owner.nativeHandle) {
         return;
      }

      this.owner.nativeApi.nativeSetIconsHidden(this.owner.nativeHandle, this.iconIds, this.size, this.hide);
   }
}
