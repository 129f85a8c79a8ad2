/*
 * GL action that switches the shown indoor floor by floorId. onDrawFrame refreshes indoorBuilding
 * only after the queued actions run, so this check sees the building from the previous frame.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIndoorFloorAction implements GlTask.Action {
   final int floorId;
   final NativeMapCore owner;

   public SetIndoorFloorAction(NativeMapCore owner, int floorId) {
      this.owner = owner;
      this.floorId = floorId;
   }

   @Override
   public final void execute(GL10 gl) {
      // Also needs a known indoor building, so a floor change with no building is dropped.
      if(0L != this.owner.nativeHandle && null != this.owner.indoorBuilding) {
         this.owner.nativeApi.nativeSetIndoorFloor(this.owner.nativeHandle, this.floorId);
      }

   }
}
