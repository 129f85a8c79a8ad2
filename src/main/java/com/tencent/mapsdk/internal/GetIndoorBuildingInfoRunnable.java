/*
 * Assembles an IndoorBuildingInfo from four separate native reads: the active building GUID, the
 * indoor name at a given position, the current floor id and the floor names. The reads are
 * separate calls with no lock around them, each made against the handle as it stands. A zero
 * handle skips all four and gives null.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.tools.CallbackRunnable;

public final class GetIndoorBuildingInfoRunnable implements CallbackRunnable {
   /**
    * Position handed to nativeGetCurIndoorName to get the building name.
    */
   final GeoPoint finalOutPosition;
   final NativeMapCore owner;

   public GetIndoorBuildingInfoRunnable(NativeMapCore owner, GeoPoint finalOutPosition) {
      this.owner = owner;
      this.finalOutPosition = finalOutPosition;
   }

   /**
    * Typed twin of run(). The floor id read here becomes activeIndex, so it is the same value
    * GetIndoorCurrentFloorIdRunnable returns, not a position computed from floorNames.
    */
   private IndoorBuildingInfo indoorInfo() {
      if(0L == this.owner.nativeHandle) {
         return null;
      } else {
         String buildingId = this.owner.nativeApi.nativeGetActiveIndoorBuildingGUID(this.owner.nativeHandle);
         String buildingName = this.owner.nativeApi.nativeGetCurIndoorName(this.owner.nativeHandle, this.finalOutPosition);
         int activeIndex = this.owner.nativeApi.nativeGetIndoorCurrentFloorId(this.owner.nativeHandle);
         String[] floorNames = this.owner.nativeApi.nativeGetIndoorFloorNames(this.owner.nativeHandle);
         return new IndoorBuildingInfo(buildingId, buildingName, floorNames, activeIndex);
      }
   }

   /**
    * Builds an IndoorBuildingInfo from four native reads made in one run, and returns null with no
    * native handle. The constructor takes floorNames before activeIndex, which is the reverse of
    * the read order, so keep the argument order when editing.
    */
   @Override
   public final Object run() {
      if(0L == this.owner.nativeHandle) {
         return null;
      } else {
         String buildingId = this.owner.nativeApi.nativeGetActiveIndoorBuildingGUID(this.owner.nativeHandle);
         String buildingName = this.owner.nativeApi.nativeGetCurIndoorName(this.owner.nativeHandle, this.finalOutPosition);
         int activeIndex = this.owner.nativeApi.nativeGetIndoorCurrentFloorId(this.owner.nativeHandle);
         String[] floorNames = this.owner.nativeApi.nativeGetIndoorFloorNames(this.owner.nativeHandle);
         return new IndoorBuildingInfo(buildingId, buildingName, floorNames, activeIndex);
      }
   }
}
