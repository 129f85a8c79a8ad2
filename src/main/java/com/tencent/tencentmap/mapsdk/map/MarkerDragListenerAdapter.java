/*
 * Connects the engine's marker drag callbacks to an optional OnMarkerDragedListener and passes
 * each marker straight through. When no listener was given, all three callbacks do nothing.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.MapListener;
import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.raster.model.Marker;

final class MarkerDragListenerAdapter implements MapListener {

	private final OnMarkerDragedListener markerDragListener;
	private MapController controller;
	
	MarkerDragListenerAdapter(MapController controller, OnMarkerDragedListener dragListener) {
		this.controller = controller;
		this.markerDragListener = dragListener;
	}

	@Override
	public final void onMarkerDrag(Marker marker) {
		if (markerDragListener != null) {
			// Only drag movements request a map refresh, and only when a listener exists, so the
			// dragged marker is redrawn while the user's callback runs.
			controller.postRefresh();
			markerDragListener.onMarkerDrag(marker);
		}
	}

	@Override
	public final void onMarkerDragEnd(Marker marker) {
		if (markerDragListener != null) {
			markerDragListener.onMarkerDragEnd(marker);
		}
	}

	@Override
	public final void onMarkerDragStart(Marker marker) {
		if (markerDragListener != null) {
			markerDragListener.onMarkerDragStart(marker);
		}
	}

}
