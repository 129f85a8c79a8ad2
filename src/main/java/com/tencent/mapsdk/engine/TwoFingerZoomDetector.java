/*
 * Turns two-finger touch movement into pinch zoom on the map view, reading per-pointer coordinates
 * through reflection. On each multi-pointer move it divides the current finger span by the
 * previous span and passes that ratio, with the view centre as focus, to the map engine's
 * zoomByFactor, then notifies the camera listener. Pointer count, last span, matrices and the
 * reflected methods are inherited from TouchHandler and carry over between events. ACTION_UP sends
 * a final camera notification only when a zoom step was applied.
 */
package com.tencent.mapsdk.engine;

import android.graphics.PointF;
import android.util.FloatMath;
import android.view.MotionEvent;

/**
 * The two-finger zoom detector
 */
final class TwoFingerZoomDetector extends TouchHandler {

    /**
     * Set once a zoom step has been applied; ACTION_UP uses it to decide whether to send the
     * finishing camera notification.
     */
    private boolean scaleStarted = false;
    private float downX, downY;

    TwoFingerZoomDetector() {
    }

    /**
     * Resets the same state as ACTION_UP but never notifies the camera listener.
     */
    @Override
    public final void onTouchRelease(final MotionEvent event) {
        lastEventTime = event.getEventTime();
        moved = false;
        scaleFactor = 0.0F;
        scaleStarted = false;
    }

    @Override
    public final boolean onTouch(final MotionEvent event) {
        // The lookup runs on the first event only, because the flag is set before trying; if it
        // fails, later events are not retried and hasMultiTouch is not set here.
        if (!hasReflectionError) {
            hasReflectionError = true;
            try {
                // getPointerCountMethod holds the reflected getX(int) and getPointerCoordsMethod
                // holds getY(int), as used by pointerSpan.
                getPointerCountMethod = event.getClass().getMethod("getX", Integer.TYPE);
                getPointerCoordsMethod = event.getClass().getMethod("getY", Integer.TYPE);
                if ((getPointerCountMethod != null) && (getPointerCoordsMethod != null)) {
                    hasMultiTouch = true;
                }
            } catch (Exception e) {
            }
        }
        // Check if we have multi-touch support

        boolean ret = false;

        if (!hasMultiTouch) {
            return ret;
        }

        // Masking removes the pointer-index bits, so secondary-pointer events match POINTER_DOWN
        // and POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                event.getEventTime();

                downX = event.getX();
                downY = event.getY();

                matrix.set(inverseMatrix);
                startPoint.set(downX, downY);

                break;
            case MotionEvent.ACTION_UP:
                lastEventTime = event.getEventTime();

                moved = false;
                scaleFactor = 0.0F;
                if (scaleStarted) {
                    scaleStarted = false;
                    mapView.notifyCameraListener(true);
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // If multitouch (pointer count > 1) record the current scale
                // distance
                pointerCount++;

                if (event.getPointerCount() > 1) {
                    // Records the current span as the baseline for the first zoom step.
                    scaleFactor = pointerSpan(event);
                }
                // Single touch to multi touch transition. The user is trying
                // to start scaling. Record the initial scale span
                if (pointerCount == 1) {

                    // Save the current scale value. This transformation will
                    // be modified while the two fingers are touching the screen

                    defaultScale = 1.0f;

                    scaleFactor = pointerSpan(event);

                    // Start scaling only if the fingers are far enough apart.

                    if (scaleFactor > 10) {
                        // Reset the transformation matrices
                        inverseMatrix.reset();
                        // Only a span above 10 px resets the matrices and marks the gesture as
                        // moved.
                        matrix.reset();
                        matrix.set(inverseMatrix);
                        computeFocus(lastPoint, event);

                        moved = true;
                    }
                }

                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerCount--;
                if (event.getPointerCount() <= 0) {
                    scaleFactor = 0.0F;
                }
                int oldPointerCount = pointerCount;
                // When the count reaches zero the baseline span is cleared, so the next pinch
                // starts fresh.
                if (pointerCount == 0) {
                    scaleFactor = 0.0F;
                    computeFocus(lastPoint, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {

                    // With scrolling disabled, pinch events are refused.
                    if (!mapView.gestureGate.isScrollEnabled()) {
                        return false;
                    }

                    float scale2 = pointerSpan(event);

                    // Spans under 10 px are ignored and the previous baseline is kept.
                    if (scale2 < 10) {
                        break;
                    }
                    // A baseline below 3, such as 0 after a reset, only records this span and
                    // applies no zoom.
                    if (scaleFactor < 3.0F) {
                        scaleFactor = scale2;
                        break;
                    }

                    // Each move applies an incremental ratio, e.g. span 200 then 220 gives 1.1,
                    // and 220 becomes the next baseline.
                    defaultScale = scale2 / scaleFactor;
                    computeFocus(lastPoint, event);

                    mapView.mapEngine.mapEngine.zoomByFactor(defaultScale, lastPoint);
                    Logger.logDebug("System.out", "scaling...");
                    mapView.notifyCameraListener(false);

                    scaleStarted = true;

                    scaleFactor = scale2;
                    ret = true;

                    mapView.invalidate();

                    break;
                } else if (event.getPointerCount() < 2) {
                    // With one pointer, the matrix and down position are copied and the case falls
                    // through to default, which only breaks.
                    float curX = event.getX();
                    float curY = event.getY();

                    inverseMatrix.set(matrix);

                    downX = curX;
                    downY = curY;

                    event.getEventTime();
                }
            default:
                break;
        }

        return ret;
    }

    /**
     * Get the dual finger span.
     */
    private static float pointerSpan(final MotionEvent event) {
        // Euclidean distance between pointers 0 and 1, e.g. (100,100) and (130,140) give 50; a
        // failed reflective call leaves that component at 0.
        float dx = 0.0F;
        float dy = 0.0F;
        try {
            dx = (Float) getPointerCountMethod.invoke(event, 0)
                    - (Float) getPointerCountMethod.invoke(event, 1);
        } catch (Exception e) {
        }
        try {
            dy = (Float) getPointerCoordsMethod.invoke(event, 0)
                    - (Float) getPointerCoordsMethod.invoke(event, 1);
        } catch (Exception e) {
        }
        return FloatMath.sqrt(dx * dx + dy * dy);
    }

    /**
     * Compute the focus; it is always the center of the map view.
     *
     * @param focus receives the focus point
     * @param event the touch event
     */
    private void computeFocus(final PointF focus, final MotionEvent event) {
        try {
            getPointerCountMethod.invoke(event, 0);
            getPointerCountMethod.invoke(event, 1);
        } catch (Exception e) {
        }
        try {
            getPointerCoordsMethod.invoke(event, 0);
            getPointerCoordsMethod.invoke(event, 1);
        } catch (Exception e) {
        }
        // The reflective reads are discarded; the focus is the view centre, e.g. a 1080 by 1920
        // view gives (540, 960).
        focus.set(mapView.getWidth() / 2f, mapView.getHeight() / 2f);
    }

    /**
     * The byte argument is ignored; this only delegates to the no-argument constructor.
     */
    TwoFingerZoomDetector(final byte unused) {
        this();
    }

}
