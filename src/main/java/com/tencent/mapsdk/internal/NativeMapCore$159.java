package com.tencent.mapsdk.internal;

import android.graphics.Rect;

import com.tencent.map.tools.CallbackRunnable;

public final class NativeMapCore$159 implements CallbackRunnable {
   final NativeMapCore owner;

   public NativeMapCore$159(NativeMapCore owner) {
      this.owner = owner;
   }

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
