/*
 * Base map overlay whose removal goes through the engine delegate it holds.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.OverlayDelegate;

/**
 *
 * 覆盖物基类
 *
 */

public class Overlay {

	OverlayDelegate delegate;

	/**
	 * 删除指定Overlay
	 *
	 */
	public void remove() {
		delegate.overlay.removeFromMap();
	}

}
