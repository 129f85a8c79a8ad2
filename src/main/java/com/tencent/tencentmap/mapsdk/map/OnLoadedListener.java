/*
 * Registered through MapEvents.setOnLoadedListener, which wraps it in MapLoadedListenerAdapter.
 */
package com.tencent.tencentmap.mapsdk.map;

/**
 * Called once the map has rendered its first frame.
 */
public interface OnLoadedListener {

	public abstract void onMapLoaded();

}
