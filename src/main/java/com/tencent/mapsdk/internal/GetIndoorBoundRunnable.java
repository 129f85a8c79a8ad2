/*
 * Reads the indoor area bounds from the native engine as an android.graphics.Rect, or gives null
 * when the handle is zero.
 */
package com.tencent.mapsdk.internal;

import android.graphics.Rect;

import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorBoundRunnable implements CallbackRunnable {
   final NativeMapCore owner;

   public GetIndoorBoundRunnable(NativeMapCore owner) {
      this.owner = owner;
   }

   /**
    * Typed twin of run(), with the same zero check.
    */
   private Rect indoorBound() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetIndoorBound(this.owner.nativeHandle);
   }

   /**
    * Bounds of the indoor area as a Rect. It is null when there is no native handle.
    */
   @Override
   public final Object run() {
      return 0L == this.owner.nativeHandle?null:this.owner.nativeApi.nativeGetIndoorBound(this.owner.nativeHandle);
   }
}
