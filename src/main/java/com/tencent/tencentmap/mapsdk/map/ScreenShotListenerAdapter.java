/*
 * Forwards the engine's screenshot callback and its bitmap to an optional OnScreenShotListener as
 * onMapScreenShot, and ignores the screenshot when no listener was given.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

import com.tencent.mapsdk.engine.MapListener;

final class ScreenShotListenerAdapter implements MapListener {

	private final OnScreenShotListener screenShotListener;

	ScreenShotListenerAdapter(OnScreenShotListener screenShotListener) {
		this.screenShotListener = screenShotListener;
	}

	@Override
	public final void onScreenShot(Bitmap bitmap) {
		if (screenShotListener != null) {
			screenShotListener.onMapScreenShot(bitmap);
		}
	}

}
