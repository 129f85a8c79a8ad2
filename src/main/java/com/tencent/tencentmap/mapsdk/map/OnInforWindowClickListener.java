/*
 * Callback that receives the marker whose info window was clicked.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Marker;

public interface OnInforWindowClickListener {
	public abstract void onInforWindowClick(Marker marker);
}
