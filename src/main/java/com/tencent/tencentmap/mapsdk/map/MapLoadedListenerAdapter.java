/*
 * Forwards the engine's map-loaded callback to an optional OnLoadedListener, and does nothing when
 * none was supplied.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.MapListener;

final class MapLoadedListenerAdapter implements MapListener {

	private final OnLoadedListener loadedListener;

	MapLoadedListenerAdapter(OnLoadedListener l) {
		loadedListener = l;
	}

	@Override
	public final void onMapLoaded() {
		if (loadedListener != null) {
			loadedListener.onMapLoaded();
		}
	}

}
