/*
 * Sends the full current state of a marker item to the native engine on the GL callback. Every
 * value is read from the item when the task runs.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class UpdateMarkerInfoAction implements GlTask.Action {
   final MarkerItem item;
   final NativeMapCore owner;

   public UpdateMarkerInfoAction(NativeMapCore owner, MarkerItem item) {
      this.owner = owner;
      this.item = item;
   }

   /**
    * Sends every field of the marker, keyed by item.id. The argument order matches nativeAddMarker
    * with the id put in front.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         // getZIndex is the only value read through a getter. All the others are direct field
         // reads taken at this moment.
         this.owner.nativeApi.nativeUpdateMarkerInfo(this.owner.nativeHandle, this.item.id, this.item.iconName, this.item.positionX, this.item.positionY, this.item.anchorX, this.item.anchorY, this.item.rotation, this.item.alpha, this.item.scale, this.item.getZIndex(), this.item.avoidAnnotation, this.item.interactive, this.item.fixed, this.item.displayLevel, this.item.priority, this.item.clickable, this.item.fastLoad);
      }

   }
}
