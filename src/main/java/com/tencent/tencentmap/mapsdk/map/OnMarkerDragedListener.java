/*
 * Callbacks for the start, each movement and the end of dragging a marker.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.raster.model.Marker;

public interface OnMarkerDragedListener {

	public abstract void onMarkerDrag(Marker marker);

	public abstract void onMarkerDragEnd(Marker marker);

	public abstract void onMarkerDragStart(Marker marker);

}
