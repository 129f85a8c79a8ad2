package com.tencent.mapsdk.engine;

import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.map.CancelableCallback;

/**
 * 视野变换动画的监听器，结束时按给定范围继续执行相机动画
 */
final class BoundsAnimateCallback implements CancelableCallback {

    private MapSurfaceView surfaceView;
    private final LatLngBounds bounds;
    private final int padding;
    private final int width;
    private final int height;
    private final long duration;
    private final CancelableCallback callback;

    BoundsAnimateCallback(MapSurfaceView surfaceView, LatLngBounds bounds,
            int padding, int width, int height, long duration,
            CancelableCallback callback) {

        this.surfaceView = surfaceView;
        this.bounds = bounds;
        this.padding = padding;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.callback = callback;

    }

    /**
     * When the first animation finishes, the camera is fitted to the stored bounds and the
     * caller's callback finishes. Any exception from building or applying the fit is swallowed
     * here.
     */
    @Override
    public final void onFinish() {

        try {
            CameraUpdate2 update = CameraUpdate2.newLatLngBoundsWithSize(bounds,
                    padding, width, height);
            surfaceView.queueCameraUpdate(update);
            if (callback != null) callback.onFinish();

        } catch (Exception e) {

            // 忽略动画异常

        }

    }

    /**
     * A cancelled first stage never starts the bounds animation. The cancel is passed on only when
     * a caller callback was given.
     */
    @Override
    public final void onCancel() {

        if (callback != null) {
            callback.onCancel();
        }

    }

}
