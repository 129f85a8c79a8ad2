/*
 * Result task that pushes a traffic data buffer to the engine and returns the engine's integer
 * status, boxed. data and len are stored together, and len is not checked against data.length
 * here. The array is kept by reference, so changes made to it before run are what native receives.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class RefreshTrafficDataRunnable implements CallbackRunnable {
   final byte[] data;
   final int len;
   final boolean forceUpdate;
   final boolean incremental;
   final NativeMapCore owner;

   public RefreshTrafficDataRunnable(NativeMapCore owner, byte[] data, int len) {
      this.owner = owner;
      this.data = data;
      this.len = len;
      this.forceUpdate = true;
      this.incremental = false;
   }

   private Integer refreshTraffic() {
      // Holding owner.lock keeps the handle read and the native refresh together. It returns -1
      // without a handle. forceUpdate is always true and incremental always false.
      synchronized(this.owner.lock) {
         // Comparing the boxed Long with 0L unboxes it, so the test is by value and not by
         // reference.
         Long handle = Long.valueOf(this.owner.nativeHandle);
         Integer result = Integer.valueOf(0L == handle?-1:this.owner.nativeApi.nativeRefreshTrafficData(handle, this.data, this.len, this.forceUpdate, this.incremental));
         return result;
      }
   }

   @Override
   public final Object run() {
      return this.refreshTraffic();
   }
}
