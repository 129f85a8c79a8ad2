/*
 * Wraps a native traffic-availability query for one city name as a CallbackRunnable. run() reads
 * the handle when it executes and returns the int from nativeIsCityHasTraffic, boxed.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class CityHasTrafficRunnable implements CallbackRunnable {
   final String cityName;
   final NativeMapCore owner;

   public CityHasTrafficRunnable(NativeMapCore owner, String cityName) {
      this.owner = owner;
      this.cityName = cityName;
   }

   /**
    * Same conditional as run(), typed as Integer, so cityName is sent only with a nonzero handle.
    */
   private Integer cityHasTraffic() {
      return Integer.valueOf(this.owner.nativeHandle == 0L?0:this.owner.nativeApi.nativeIsCityHasTraffic(this.owner.nativeHandle, this.cityName));
   }

   /**
    * Traffic answer for cityName, boxed as an Integer. It is 0 when no native handle exists.
    */
   @Override
   public final Object run() {
      return Integer.valueOf(this.owner.nativeHandle == 0L?0:this.owner.nativeApi.nativeIsCityHasTraffic(this.owner.nativeHandle, this.cityName));
   }
}
