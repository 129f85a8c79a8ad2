/*
 * Abstract base for touch handling on a MapSurfaceView. It holds gesture state for subclasses:
 * transform and inverse matrices, start and last points, scale factor, pointer count, move flag
 * and last event time. Subclasses implement onTouch and onTouchRelease. The static Method fields
 * and flags are shared by every handler.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import java.lang.reflect.Method;

/**
 * 触屏事件处理器抽象类
 */
abstract class TouchHandler {

    protected static float defaultScale = 1F;
    protected Matrix matrix = new Matrix();
    protected Matrix inverseMatrix = new Matrix();
    protected PointF startPoint = new PointF();
    protected PointF lastPoint = new PointF();
    protected float scaleFactor = 1;
    protected boolean moved = false;
    protected int pointerCount = 0;
    protected long lastEventTime = 0L;
    protected MapSurfaceView mapView;

    protected abstract boolean onTouch(MotionEvent event);

    protected abstract void onTouchRelease(MotionEvent event);

    /**
     * Always returns a TwoFingerZoomDetector. mapView is assigned only after construction, so that
     * constructor cannot use it.
     */
    protected static TouchHandler create(MapSurfaceView mapView) {
        TouchHandler mt = null;
        mt = new TwoFingerZoomDetector();
        mt.mapView = mapView;
        return mt;
    }

    static Method getPointerCountMethod;
    static Method getPointerCoordsMethod;
    static boolean hasMultiTouch = false;
    static boolean hasReflectionError = false;

}
