/*
 * Keeps a polygon's colours, width, points, z-order and visibility, and asks the map to redraw
 * through postInvalidate after each change, which may be called off the UI thread. draw turns each
 * LatLng into E6 integers, gets a screen point from the map's overlay renderer and builds one path
 * used for both fill and outline.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The polygon overlay: the points are kept as given and drawn as a closed path, fill first, then
 * the stroke.
 */
public final class PolygonOverlay implements MapListener {
    /**
     * ARGB 0 is fully transparent, so only the outline shows until a fill is set.
     */
    public int fillColor = 0;
    public int strokeColor = -16777216;
    public float strokeWidth = 10.0F;
    private List points = new ArrayList();
    private float zIndex = 0.0F;
    private boolean visible = true;
    private String name;
    private MapSurfaceView mapView;

    protected PolygonOverlay(MapSurfaceView mapView) {
        this.mapView = mapView;
        this.name = getName();
    }

    @Override
    public final String getName() {
        // Generated once; every later call returns the same id.
        if (this.name == null) {
            this.name = OverlayLayer.generateId("Polygon");
        }
        return this.name;
    }

    public final void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        this.mapView.postInvalidate();
    }

    public final void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        this.mapView.postInvalidate();
    }

    public final void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        this.mapView.postInvalidate();
    }

    @Override
    public final void setPoints(List points) {
        // The caller's list is kept, not copied, so edits to it show at the next draw; null
        // becomes an empty list.
        this.points = points == null ? new ArrayList() : points;
        this.mapView.postInvalidate();
    }

    @Override
    public final List getPoints() {
        return this.points;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        // Unlike the other setters, a z change also calls refreshRenderer before the redraw.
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
    public final boolean isClickable() {
        // Three points are needed to be clickable, while draw already paints with two.
        return this.points.size() > 2;
    }

    @Override
    public final void removeFromMap() {
        this.mapView.containsFeature(getName());
        this.mapView.postInvalidate();
    }

    @Override
    public final boolean equalsOverlay(MapListener other) {
        return equals(other) || other.getName().equals(getName());
    }

    @Override
    public final int getHashCode() {
        return super.hashCode();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Fewer than two points form no path, so nothing is drawn.
        if (!this.visible || this.points.size() < 2) {
            return;
        }
        Path path = new Path();
        for (int i = 0; i < this.points.size(); i++) {
            LatLng latLng = (LatLng) this.points.get(i);
            Point pt = this.mapView.getOverlayRenderer().toScreenPoint(
                    new GeoPoint3((int) (latLng.getLatitude() * 1E6), (int) (latLng.getLongitude() * 1E6)), null);
            if (i == 0) {
                path.moveTo(pt.x, pt.y);
            } else {
                path.lineTo(pt.x, pt.y);
            }
        }
        // close joins the last point back to the first, so callers need not repeat it.
        path.close();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(this.fillColor);
        // The fill goes first so that the outline stays on top.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);
        paint.setColor(this.strokeColor);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is centred on the path, so half its width falls inside the filled area.
        paint.setStrokeWidth(this.strokeWidth);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void destroy() {
        // Only the points are cleared; the name and styles stay.
        this.points = new ArrayList();
    }
}
