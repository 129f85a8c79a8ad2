/*
 * GL action that passes the pick-enabled flag, captured at construction, to the engine. It does
 * not look at indoorBuilding, so it applies even when no building is in view.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

public final class SetIndoorBuildingPickEnabledAction implements GlTask.Action {
   final boolean isEnabled;
   final NativeMapCore owner;

   public SetIndoorBuildingPickEnabledAction(NativeMapCore owner, boolean isEnabled) {
      this.owner = owner;
      this.isEnabled = isEnabled;
   }

   /**
    * Turns indoor building picking on or off. Nothing happens while the native handle is zero.
    */
   @Override
   public final void execute(GL10 gl) {
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetIndoorBuildingPickEnabled(this.owner.nativeHandle, this.isEnabled);
      }

   }
}
