/*
 * GL-thread step that clears a point on a native line. It passes the line's point and pointIndex
 * as they stand when execute() runs.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

import javax.microedition.khronos.opengles.GL10;

final class LineClearPointAction implements GlTask.Action {
   final MapLine line;
   final NativeMapCore owner;

   LineClearPointAction(NativeMapCore owner, MapLine line) {
      this.owner = owner;
      this.line = line;
   }

   @Override
   public final void execute(GL10 gl) {
      int lineId;
      // A lineId of -1 means no native line. The clear is skipped then, and also when no point is
      // set.
      if((lineId = this.line.lineHandle) != -1) {
         GeoPoint point;
         if((point = this.line.point) != null) {
            // lineHandle, point and pointIndex are all read from the MapLine at execute time, and
            // pointIndex is passed on as is.
            this.owner.nativeApi.nativeLineClearPoint(this.owner.nativeHandle, lineId, point, this.line.pointIndex);
         }
      }
   }
}
