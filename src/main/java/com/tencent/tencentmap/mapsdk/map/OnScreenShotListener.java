/*
 * Callback that receives a captured map image as a bitmap.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

public interface OnScreenShotListener {

	public abstract void onMapScreenShot(Bitmap bitmap);

}
