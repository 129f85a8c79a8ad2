/*
 * A frame task that inserts the line's current point into its native line at pointIndex. It reads
 * lineHandle, point and pointIndex from the shared MapLine when the frame runs, not when the task
 * is built, so edits made before that frame are the values sent.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

import javax.microedition.khronos.opengles.GL10;

final class LineInsertPointAction implements GlTask.Action {
   final MapLine line;
   final NativeMapCore owner;

   LineInsertPointAction(NativeMapCore owner, MapLine line) {
      this.owner = owner;
      this.line = line;
   }

   @Override
   public final void execute(GL10 gl) {
      int lineId;
      // A lineId of -1 marks a line with no native id. Such lines, and lines with no point, are
      // skipped.
      if((lineId = this.line.lineHandle) != -1) {
         GeoPoint point;
         if((point = this.line.point) != null) {
            this.owner.nativeApi.nativeLineInsertPoint(this.owner.nativeHandle, lineId, point, this.line.pointIndex);
         }
      }
   }
}
