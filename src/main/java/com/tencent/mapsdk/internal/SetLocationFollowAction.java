/*
 * GL action that sets the location-follow mode when the next frame runs, using four flags captured
 * at construction. All four go in one native call, so changing one flag still means supplying the
 * current values of the other three. Queued tasks apply in order, and the last one wins.
 */
package com.tencent.mapsdk.internal;

import javax.microedition.khronos.opengles.GL10;

/**
 * Passes the four location-follow flags in this fixed order. Swapped booleans would still compile,
 * so keep the order.
 */
public final class SetLocationFollowAction implements GlTask.Action {
   final boolean follow;
   final boolean headingNorth;
   final boolean walkNavigation;
   final boolean navigating;
   final NativeMapCore owner;

   public SetLocationFollowAction(NativeMapCore owner, boolean follow, boolean headingNorth, boolean walkNavigation, boolean navigating) {
      this.owner = owner;
      this.follow = follow;
      this.headingNorth = headingNorth;
      this.walkNavigation = walkNavigation;
      this.navigating = navigating;
   }

   @Override
   public final void execute(GL10 gl) {
      // Skipped when there is no native engine.
      if(this.owner.nativeHandle != 0L) {
         this.owner.nativeApi.nativeSetLocationFollow(this.owner.nativeHandle, this.follow, this.headingNorth, this.walkNavigation, this.navigating);
      }

   }
}
