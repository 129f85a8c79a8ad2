/*
 * Passes an indoor building id whitelist, captured at construction, to the native engine on the GL
 * callback.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetShowIndoorBuildingWhiteListAction implements GlTask.Action {
   /**
    * Any edits the caller makes to this array before execute runs are what the engine receives.
    * Null is not checked.
    */
   final String[] buildingIdList;
   final NativeMapCore owner;

   public SetShowIndoorBuildingWhiteListAction(NativeMapCore owner, String[] buildingIdList) {
      this.owner = owner;
      this.buildingIdList = buildingIdList;
   }

   /**
    * Hands the building id whitelist to the engine. The array reference is passed here without a
    * copy.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetShowIndoorBuildingWhiteList(this.owner.nativeHandle, this.buildingIdList);
      }

   }
}
