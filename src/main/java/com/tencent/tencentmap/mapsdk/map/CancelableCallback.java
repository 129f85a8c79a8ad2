/*
 * A two-method callback; neither method has a default body, so implementations supply both.
 */
package com.tencent.tencentmap.mapsdk.map;

/**
 * Told how a camera animation ends: onFinish when it completes, onCancel when another animation
 * or a stop replaces it.
 */
public interface CancelableCallback {

	public abstract void onFinish();

	public abstract void onCancel();

}
