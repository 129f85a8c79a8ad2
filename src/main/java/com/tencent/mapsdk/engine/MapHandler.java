/*
 * Dispatches map-view messages by their what code on the handler's thread: refreshing the scale
 * view or scale bar, stepping a fling or zoom animation, forwarding camera-change and load events
 * to listeners, and finishing a screenshot. Animation ticks read and write the map view's shared
 * FlingScroller, and in zoom mode the computed level is applied through CameraUpdate2 and the
 * update queue. Screenshot messages draw the compass and any open info window onto the captured
 * bitmap, pass it to the pending overlay callback, and then clear that callback in both the bitmap
 * and null cases.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.view.animation.AnimationUtils;

import com.tencent.mapsdk.raster.model.CameraPosition;

/**
 * The map handler.
 */
final class MapHandler extends Handler {

    private MapSurfaceView mapView;

    MapHandler(MapSurfaceView mapView) {
        this.mapView = mapView;
    }

    /**
     * A null message is ignored, and codes not listed fall through the switch without effect.
     */
    @Override
    public final void handleMessage(final Message msg) {

        if (msg == null) {
            return;
        }
        switch (msg.what) {
            case 18:// scale view refresh
                this.mapView.scaleView.invalidate();
                break;
            case 13:// animation tick
                // No animator means no animation is running, so the tick does nothing.
                if (this.mapView.animator != null) {
                    FlingScroller animator = this.mapView.animator;
                    boolean moving;
                    if (animator.finished) {
                        moving = false;
                    } else {
                        // Elapsed time is measured on the animation clock from the scroller's
                        // start and truncated to int milliseconds.
                        int elapsed = (int) (AnimationUtils.currentAnimationTimeMillis() - animator.startTimeMillis);
                        if (elapsed < animator.durationMillis) {
                            switch (animator.mode) {
                                case 1: {
                                    // Interpolate along the spline table
                                    float progress = (float) elapsed / animator.durationMillis;
                                    // Progress is below 1 while elapsed is under the duration, so
                                    // index is at most 99 and index + 1 stays in the table; e.g.
                                    // 250 ms of 1000 gives progress 0.25, index 25, and a
                                    // coefficient of exactly SPLINE_POSITION[25].
                                    int index = (int) (100.0F * progress);
                                    float distanceCoef = 1.0F;
                                    if (index < 100) {
                                        float tInf = index / 100.0F;
                                        float tSup = (index + 1) / 100.0F;
                                        float dInf = FlingScroller.SPLINE_POSITION[index];
                                        distanceCoef = dInf + (progress - tInf)
                                                * ((FlingScroller.SPLINE_POSITION[index + 1] - dInf) / (tSup - tInf));
                                    }
                                    animator.currX = animator.startX + Math.round(distanceCoef * (animator.finalX - animator.startX));
                                    animator.currX = Math.min(animator.currX, 0);
                                    animator.currX = Math.max(animator.currX, 0);
                                    animator.currY = animator.startY + Math.round(distanceCoef * (animator.finalY - animator.startY));
                                    animator.currY = Math.min(animator.currY, 0);
                                    animator.currY = Math.max(animator.currY, 0);
                                    // In this mode the scroller is marked finished only when both
                                    // coordinates land exactly on their targets.
                                    if (animator.currX == animator.finalX && animator.currY == animator.finalY) {
                                        animator.finished = true;
                                    }
                                    break;
                                }
                                case 2: {
                                    // The interpolation input is elapsed time scaled by deltaTime;
                                    // if deltaTime holds 1/duration, then 250 ms of 500 gives 0.5.
                                    // The viscous-fluid curve is used when no interpolator is set.
                                    float x = elapsed * animator.deltaTime;
                                    float value;
                                    if (animator.interpolator == null) {
                                        value = FlingScroller.viscousFluid(x);
                                    } else {
                                        value = animator.interpolator.getInterpolation(x);
                                    }
                                    animator.currX = animator.startX + Math.round(value * 0.0F);
                                    animator.currY = animator.startY + Math.round(value * 0.0F);
                                    animator.distance = animator.currVelocity + value * 0.0F;
                                    break;
                                }
                                default:
                                    break;
                            }
                        } else {
                            // Once the duration has passed, the scroller snaps to its final
                            // values, takes startVelocity as its distance, and is marked finished.
                            animator.currX = animator.finalX;
                            animator.currY = animator.finalY;
                            animator.distance = animator.startVelocity;
                            animator.finished = true;
                        }
                        // Moving stays true on the last tick, so the final state is still applied
                        // once below.
                        moving = true;
                    }
                    if (moving) {
                        // Only mode 2 changes the map here; mode 1 positions are computed but not
                        // consumed in this handler.
                        switch (this.mapView.animator.mode) {
                            case 2: {
                                new ScreenPoint(this.mapView.animator.currX, this.mapView.animator.currY);
                                // The scroller's distance field is used as the target zoom level.
                                CameraUpdate2 update = CameraUpdate2.zoomLevel(this.mapView.animator.distance);
                                // The finished flag is read before the update is applied, so
                                // finishAnimation runs only after the last zoom step has reached
                                // the queue.
                                boolean finished = this.mapView.animator.finished;
                                this.mapView.updateQueue.applyUpdate(update);
                                if (finished) this.mapView.finishAnimation();
                                break;
                            }
                            default:
                                break;
                        }
                    }
                }
                break;
            case 10:// camera is changing
                // Messages without a CameraPosition payload, or arriving when no listener is set,
                // are dropped.
                if ((CameraPosition) msg.obj != null &&
                        this.mapView.cameraChangeListener != null) {
                    this.mapView.cameraChangeListener.onCameraChange((CameraPosition) msg.obj);
                    return;
                }
                break;
            case 17:// camera change finished
                if ((CameraPosition) msg.obj != null &&
                        this.mapView.cameraChangeListener != null) {
                    this.mapView.cameraChangeListener.onCameraChangeFinish((CameraPosition) msg.obj);
                    return;
                }
                break;
            case 11:// this is a zoom level changing message
                if (this.mapView.mapStatusListener != null) {
                    MapListener listener = this.mapView.mapStatusListener;
                    // The zoom level is read but unused; the listener only receives onMapLoaded.
                    this.mapView.getZoomLevel();
                    listener.onMapLoaded();
                    return;
                }
                break;
            case 15: {// zoom controls visibility
                MapSurfaceView.updateScaleBar(this.mapView);
                break;
            }
            case 16:// screenshot finished
                if (msg.obj != null) {
                    // The canvas draws straight into the captured bitmap, so overlays are baked
                    // into the image given to the callback.
                    Canvas canvas = new Canvas((Bitmap) msg.obj);
                    if (this.mapView.compassView != null) {
                        CompassView compass = this.mapView.compassView;
                        if (compass.iconBitmap != null) {
                            // The compass is re-rendered at its icon size plus 3 px and drawn 5 px
                            // left and 8 px above its stored position.
                            int width = compass.iconBitmap.getWidth() + 3;
                            int height = compass.iconBitmap.getHeight() + 3;
                            compass.render(compass.angle, width, height);
                            canvas.drawBitmap(compass.getRenderedBitmap(), compass.left - 5, compass.top - 8,
                                    compass.paint);
                        }
                    }
                    if ((this.mapView.infoWindowView != null) &&
                            (this.mapView.selectedInfoMarker != null)) {
                        // The info window is copied only when a marker is selected and its drawing
                        // cache returns a bitmap.
                        Bitmap infoWindowBitmap = this.mapView.infoWindowView.getDrawingCache(true);
                        if (infoWindowBitmap != null) {
                            canvas.drawBitmap(infoWindowBitmap,
                                    this.mapView.infoWindowView.getLeft(),
                                    this.mapView.infoWindowView.getTop(),
                                    new Paint());
                        }
                    }
                    if(this.mapView.pendingOverlay != null) {
                        this.mapView.pendingOverlay.onScreenShot((Bitmap) msg.obj);
                    }
                }else{
                    if(this.mapView.pendingOverlay != null) {
                        // A missing bitmap is still reported to the callback as null.
                        this.mapView.pendingOverlay.onScreenShot(null);
                    }
                }
                MapSurfaceView.clearPendingOverlay(this.mapView);
                break;
        }
    }

}
