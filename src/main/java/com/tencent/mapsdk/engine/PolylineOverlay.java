/*
 * Holds one polyline on the map: its style, its vertices converted to ScreenPoint values through
 * the map view, and their LatLngBounds. setPoints rebuilds the stored points, replacing each
 * geodesic segment whose longitudes differ by at least 0.01 degrees with an 11-point curved arc.
 * draw maps the stored points through the overlay renderer into a Path stroked with the current
 * colour, width and optional dash pattern. Style setters store the value and post an invalidate;
 * z-index and visibility changes also refresh the renderer. For geodesic or dashed lines, the
 * original LatLng list is kept and returned by getPoints.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.LatLngBoundsBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The line overlay.
 */
final class PolylineOverlay implements MapListener {

    private MapSurfaceView mapView = null;
    /**
     * ScreenPoint values produced by setPoints; draw and the non-geodesic branch of getPoints read
     * them.
     */
    private List projectedPoints = new ArrayList();

    private LatLngBounds bounds = null;

    private boolean geodesic = false;
    private boolean visible = true;

    private int color = 0xff000000;
    private float width = 10.0f;
    private float zIndex = 0.0f;

    private String name;

    /**
     * Caller's LatLng list, stored only while geodesic or dashed is set at the time of setPoints.
     */
    private List latLngs = new ArrayList();
    private boolean dashed = false;

    protected PolylineOverlay(final MapSurfaceView mv) {
        mapView = mv;
        // The id is generated here, so it is fixed for the overlay's lifetime.
        name = getName();
    }

    @Override
    public final void removeFromMap() {
        mapView.containsFeature(getName());
        mapView.postInvalidate();
    }

    @Override
    public final String getName() {
        if (name == null) {
            // Ids come from OverlayLayer with the "Polyline" prefix.
            name = OverlayLayer.generateId("Polyline");
        }
        return name;
    }

    @Override
    public final void setPoints(final List pointList) {
        // The list is stored before the empty check, so an empty or null list replaces latLngs but
        // leaves projectedPoints and bounds unchanged.
        if (geodesic || dashed) {
            latLngs = pointList;
        }
        if (pointList == null || pointList.size() == 0) {
            return;
        }
        LatLng preLatLngPoint = null;

        LatLngBoundsBuilder boundsBuilder = LatLngBounds.builder();

        projectedPoints.clear();

        if (pointList != null) {
            for (Iterator iterator = pointList.iterator(); iterator.hasNext(); ) {
                LatLng latLngPoint = (LatLng) iterator.next();
                if (latLngPoint == null) {
                    continue;
                }
                // Consecutive equal points are skipped; in the non-geodesic branch the first point
                // compares against null and is kept.
                if (latLngPoint.equals(preLatLngPoint)) {
                    continue;
                }

                if (!geodesic) {
                    ScreenPoint p0 = new ScreenPoint();
                    mapView.toScreenPoint(latLngPoint.getLatitude(), latLngPoint.getLongitude(), p0);
                    projectedPoints.add(p0);

                    boundsBuilder.extend(latLngPoint);
                    preLatLngPoint = latLngPoint;
                } else {
                    // The first geodesic point is only remembered; it is emitted as the start of
                    // the following segment.
                    if (preLatLngPoint == null) {
                        preLatLngPoint = latLngPoint;
                        continue;
                    }
                    // A segment that is nearly north-south (under 0.01 degrees of longitude) is
                    // emitted as both endpoints, so a vertex shared by two such segments is stored
                    // twice.
                    if (Math.abs(latLngPoint.getLongitude() - preLatLngPoint.getLongitude()) < 0.01) {
                        ScreenPoint p0 = new ScreenPoint();
                        mapView.toScreenPoint(preLatLngPoint.getLatitude(), preLatLngPoint.getLongitude(), p0);
                        projectedPoints.add(p0);

                        boundsBuilder.extend(preLatLngPoint);
                        preLatLngPoint = latLngPoint;

                        ScreenPoint p1 = new ScreenPoint();
                        mapView.toScreenPoint(preLatLngPoint.getLatitude(), preLatLngPoint.getLongitude(), p1);
                        projectedPoints.add(p1);

                        boundsBuilder.extend(preLatLngPoint);
                    } else {
                        LatLng startPoint = preLatLngPoint;
                        LatLng endPoint = latLngPoint;
                        // beta is the longitude difference in radians, e.g. 0 to 90 degrees gives
                        // pi/2, so tan(beta/2) is 1 and k equals half the screen chord.
                        double beta = Math.abs(startPoint.getLongitude() - endPoint.getLongitude()) * Math.PI / 180.0;
                        LatLng controlLatLng = new LatLng((startPoint.getLatitude() + endPoint.getLatitude()) / 2, (startPoint.getLongitude() + endPoint.getLongitude()) / 2);
                        boundsBuilder.extend(startPoint).extend(controlLatLng).extend(endPoint);
                        // The bulge direction follows the sign of the midpoint latitude.
                        double sign = controlLatLng.getLatitude() > 0 ? 1.0 : -1.0;
                        ScreenPoint a = new ScreenPoint();
                        mapView.toScreenPoint(startPoint.getLatitude(), startPoint.getLongitude(), a);
                        ScreenPoint b = new ScreenPoint();
                        mapView.toScreenPoint(endPoint.getLatitude(), endPoint.getLongitude(), b);
                        ScreenPoint c = new ScreenPoint();
                        mapView.toScreenPoint(controlLatLng.getLatitude(), controlLatLng.getLongitude(), c);
                        double k = Math.hypot(a.x - b.x, a.y - b.y) * 0.5 * Math.tan(beta * 0.5);
                        // cos(beta/2), the weight passed to appendBezier.
                        double cosHalfArc = Math.cos(beta * 0.5);
                        double dx = b.x - a.x;
                        double dy = b.y - a.y;
                        ScreenPoint p = new ScreenPoint();
                        // p lies on the perpendicular to the a-to-b chord through the projected
                        // midpoint c, at distance k on the side chosen by sign; the two formulas
                        // solve for that offset.
                        p.y = (int) (sign * k / Math.sqrt(dy * dy / (dx * dx) + 1.0) + c.y);
                        p.x = (int) ((c.y - p.y) * dy / dx + c.x);

                        List ctrlPoints = new ArrayList();
                        ctrlPoints.add(a);
                        ctrlPoints.add(p);
                        ctrlPoints.add(b);

                        // Appends eleven points from a to b, so consecutive curved segments repeat
                        // their shared vertex.
                        appendBezier(ctrlPoints, projectedPoints, cosHalfArc);

                        preLatLngPoint = latLngPoint;
                    }
                }

            }
            // Bounds are rebuilt on each non-empty call and include each arc's midpoint.
            bounds = boundsBuilder.build();
        }
    }

    /**
     * Appends eleven points of the rational quadratic Bezier curve given by
     * three control points, the middle one weighted by cosHalfArc.
     */
    private static void appendBezier(List ctrlPoints, List outPointFs, double cosHalfArc) {

        // Any control list that is not exactly three points appends nothing.
        if (ctrlPoints.size() != 3) {
            return;
        }

        float res = 10;
        // t runs 0 to 10 inclusive, giving eleven samples; t = 0 yields the first control point
        // and t = 10 the last. At step 0.5 with weight 0.707, the denominator is 0.25 + 0.354 +
        // 0.25 = 0.854.
        for (float t = 0; t <= res; t++) {
            float step = t / res;
            ScreenPoint point = new ScreenPoint();
            double dx = (1.0 - step) * (1.0 - step) * ((ScreenPoint) ctrlPoints.get(0)).x + 2 * step * (1.0 - step) * ((ScreenPoint) ctrlPoints.get(1)).x * cosHalfArc + step * step * ((ScreenPoint) ctrlPoints.get(2)).x;
            double dy = (1.0 - step) * (1.0 - step) * ((ScreenPoint) ctrlPoints.get(0)).y + 2 * step * (1.0 - step) * ((ScreenPoint) ctrlPoints.get(1)).y * cosHalfArc + step * step * ((ScreenPoint) ctrlPoints.get(2)).y;
            double div1 = (1.0 - step) * (1.0 - step) + 2 * step * (1.0 - step) * cosHalfArc + step * step;
            double div2 = (1.0 - step) * (1.0 - step) + 2 * step * (1.0 - step) * cosHalfArc + step * step;
            point.x = (int) (dx / div1);
            point.y = (int) (dy / div2);
            outPointFs.add(point);
        }
    }

    @Override
    public final List getPoints() {
        // For geodesic or dashed lines the stored input list itself is returned; otherwise each
        // projected point is converted back to a LatLng.
        if (geodesic || dashed) {
            return latLngs;
        }
        if (projectedPoints == null) {
            return null;
        }
        List points = new ArrayList();
        for (Iterator iterator = projectedPoints.iterator(); iterator.hasNext(); ) {
            ScreenPoint pointF = (ScreenPoint) iterator.next();
            if (pointF == null) {
                continue;
            }
            GeoPoint2 geoPoint = new GeoPoint2();

            MapSurfaceView.fromScreenPoint(pointF.x, pointF.y, geoPoint);
            points.add(new LatLng(geoPoint.latitude, geoPoint.longitude));
        }
        return points;
    }

    @Override
    public final void setWidth(final float w) {
        width = w;
        mapView.postInvalidate();
    }

    @Override
    public final float getLineWidth() {
        return width;
    }

    @Override
    public final void setDottedLine(final boolean dash) {
        dashed = dash;
        mapView.postInvalidate();
    }

    @Override
    public final boolean isDottedLine() {
        return dashed;
    }

    @Override
    public final void setGeodesic(final boolean geodesicP) {
        // Changing the flag does not rebuild projectedPoints; it only affects the next setPoints
        // call.
        if (geodesic != geodesicP) {
            geodesic = geodesicP;
        }
        mapView.postInvalidate();
    }

    @Override
    public final boolean isGeodesic() {
        return geodesic;
    }

    @Override
    public final void setColor(final int colorP) {
        color = colorP;
        mapView.postInvalidate();
    }

    @Override
    public final int getColor() {
        return color;
    }

    @Override
    public final void setZIndex(final float zIndexP) {
        zIndex = zIndexP;
        mapView.refreshRenderer();
        mapView.postInvalidate();
    }

    @Override
    public final float getZIndex() {
        return zIndex;
    }

    @Override
    public final void setVisible(final boolean isV) {
        visible = isV;
        mapView.refreshRenderer();
        mapView.postInvalidate();
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final boolean equalsOverlay(final MapListener op) {
        // Two overlays match when they are equal or share a generated name.
        if (equals(op) || op.getName().equals(getName())) {
            return true;
        }
        return false;
    }

    @Override
    public final int getHashCode() {
        return super.hashCode();
    }

    @Override
    public final boolean isClickable() {
        // A polyline becomes clickable only after setPoints has built bounds from a non-empty
        // list.
        if (bounds == null) {
            return false;
        }
        return true;
    }

    @Override
    public final void draw(final Canvas canvas) {
        if (projectedPoints == null) {
            return;
        }

        // Nothing is drawn for an empty point list or a width of zero or less.
        if ((projectedPoints.size() == 0) || (width <= 0)) {
            return;
        }
        Path path = new Path();
        // Each stored point goes into GeoPoint3 with y first and x second, then the renderer maps
        // it to a current screen position.
        GeoPoint3 geoPoint = new GeoPoint3(((ScreenPoint) projectedPoints.get(0)).y, ((ScreenPoint) projectedPoints.get(0)).x);
        Point screenPoint = new Point();

        Point firstPoint = mapView.getOverlayRenderer().toScreenPoint(geoPoint, screenPoint);
        path.moveTo(firstPoint.x, firstPoint.y);
        for (int i = 1; i < projectedPoints.size(); i++) {
            geoPoint = new GeoPoint3(((ScreenPoint) projectedPoints.get(i)).y, ((ScreenPoint) projectedPoints.get(i)).x);
            Point screenPoint2 = new Point();
            Point screenPoint3 = mapView.getOverlayRenderer().toScreenPoint(geoPoint, screenPoint2);
            path.lineTo(screenPoint3.x, screenPoint3.y);
        }
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(width);
        paint.setStyle(Paint.Style.STROKE);
        if (dashed) {
            // The dash pattern scales with the stroke width, e.g. width 10 gives 30 on, 10 off,
            // with phase 1.
            int dashGap = (int) width;
            paint.setPathEffect(new DashPathEffect(new float[]{dashGap * 3, dashGap, dashGap * 3, dashGap}, 1F));
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public final void destroy() {
    }

}
