/*
 * Wraps a native marker add built from a MarkerItem as a CallbackRunnable. Each item field, plus
 * getZIndex(), becomes a separate argument of nativeAddMarker, and the int result is boxed as an
 * Integer.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class AddMarkerRunnable implements CallbackRunnable {
   final MarkerItem item;
   final NativeMapCore owner;

   public AddMarkerRunnable(NativeMapCore owner, MarkerItem item) {
      this.owner = owner;
      this.item = item;
   }

   private Integer addMarker() {
      // The handle test comes first in the conditional, so with a zero handle item is never read
      // and a null item does no harm. With a nonzero handle, a null item throws
      // NullPointerException when the first field is read.
      return Integer.valueOf(0L == this.owner.nativeHandle?0:this.owner.nativeApi.nativeAddMarker(this.owner.nativeHandle, this.item.iconName, this.item.positionX, this.item.positionY, this.item.anchorX, this.item.anchorY, this.item.rotation, this.item.alpha, this.item.scale, this.item.getZIndex(), this.item.avoidAnnotation, this.item.interactive, this.item.fixed, this.item.displayLevel, this.item.priority, this.item.clickable, this.item.fastLoad));
   }

   /**
    * Adds a marker and returns the engine's integer result for it. With no native handle it
    * returns 0. Item fields are read when the task runs, not when it is built.
    */
   @Override
   public final Object run() {
      return Integer.valueOf(0L == this.owner.nativeHandle?0:this.owner.nativeApi.nativeAddMarker(this.owner.nativeHandle, this.item.iconName, this.item.positionX, this.item.positionY, this.item.anchorX, this.item.anchorY, this.item.rotation, this.item.alpha, this.item.scale, this.item.getZIndex(), this.item.avoidAnnotation, this.item.interactive, this.item.fixed, this.item.displayLevel, this.item.priority, this.item.clickable, this.item.fastLoad));
   }
}
