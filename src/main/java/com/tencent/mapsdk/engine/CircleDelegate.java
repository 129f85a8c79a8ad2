/*
 * Holds a circle overlay's center, radius in meters and style. Each setter stores its value and
 * calls postInvalidate on the owning MapSurfaceView, so the change shows on the next draw. draw
 * converts the radius to pixels through the engine projection and the center to a microdegree
 * GeoPoint3 and then a screen point. It then paints a filled disc and an outline at the same
 * radius. The overlay name is created lazily from OverlayLayer.generateId with the prefix
 * "Circle".
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

public final class CircleDelegate implements MapListener {
    public int fillColor = 0;
    public double radius = 0.000000d;
    /**
     * Equals 0xFF000000, which is opaque black in Android's ARGB color ints.
     */
    public int strokeColor = -16777216;
    public float strokeWidth = 10.000000f;
    public LatLng center = null;
    private String overlayId;
    private float zIndex = 0.000000f;
    private boolean visible = true;
    private MapSurfaceView mapView;

    public final void setCenter(LatLng center) {
        this.center = center;
        this.mapView.postInvalidate();
    }

    public final void setRadius(double radius) {
        this.radius = radius;
        this.mapView.postInvalidate();
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.mapView.postInvalidate();
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.mapView.postInvalidate();
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.mapView.postInvalidate();
    }

    protected CircleDelegate(MapSurfaceView mapView) {
        this.mapView = mapView;
        // Calling getName here assigns the generated id at construction, so the name is fixed for
        // the object's life.
        this.overlayId = getName();
    }

    @Override
    public final boolean isClickable() {
        return true;
    }

    @Override
    public final void removeFromMap() {
        this.mapView.containsFeature(getName());
        this.mapView.postInvalidate();
    }

    @Override
    public final String getName() {
        if (this.overlayId == null) {
            this.overlayId = OverlayLayer.generateId("Circle");
        }
        return this.overlayId;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        // Unlike the style setters, a zIndex change also calls refreshRenderer, because overlay
        // order follows getZIndex (see ZIndexComparator2).
        this.mapView.refreshRenderer();
        this.mapView.postInvalidate();
    }

    @Override
    public final float getZIndex() {
        return this.zIndex;
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        this.mapView.postInvalidate();
    }

    @Override
    public final boolean isVisible() {
        return this.visible;
    }

    @Override
    public final boolean equalsOverlay(MapListener o) {
        // Two overlays match if they are the same object or share a name. o must be non-null,
        // since o.getName() is called whenever equals fails.
        if (equals(o) || o.getName().equals(getName())) {
            return true;
        }
        return false;
    }

    @Override
    public final int getHashCode() {
        return 0;
    }

    @Override
    public final void draw(Canvas c) {
        // Nothing is drawn when there is no center, the radius is zero or negative, or the circle
        // is hidden.
        if (this.center != null && !(this.radius <= 0.000000d) && this.visible) {
            float r = this.mapView.getMapEngine().projection.metersToPixels((float) this.radius);
            // Degrees are scaled to microdegrees and truncated to int; for example, latitude 39.9
            // becomes 39900000.
            GeoPoint3 gp = new GeoPoint3((int) (this.center.getLatitude() * 1000000.000000d), (int) (this.center.getLongitude() * 1000000.000000d));
            Point pt = new Point();
            this.mapView.getOverlayRenderer().toScreenPoint(gp, pt);
            // One Paint serves both passes: the fill first, then the stroke on top of the fill's
            // edge. The default fillColor of 0 is fully transparent, so an unstyled circle shows
            // only its outline.
            Paint paint = new Paint();
            paint.setColor(this.fillColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            c.drawCircle((float) pt.x, (float) pt.y, r, paint);
            paint.setColor(this.strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(this.strokeWidth);
            c.drawCircle((float) pt.x, (float) pt.y, r, paint);
        }
    }

    @Override
    public final void destroy() {
        // With center cleared, draw skips this circle from then on.
        this.center = null;
    }
}
