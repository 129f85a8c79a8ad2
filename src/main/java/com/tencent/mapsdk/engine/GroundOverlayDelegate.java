/*
 * Draws a bitmap stretched over a geographic rectangle. The rectangle is given either as position
 * plus size in meters plus anchor, or directly as bounds. draw derives whichever of the two is
 * missing, projects the southwest and northeast corners to screen points, and scales the bitmap
 * into the rectangle between them with an alpha taken from transparency. Setters store their value
 * and call postInvalidate on the owning MapSurfaceView. The name is generated lazily with the
 * prefix "GroundOverlay".
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;

public final class GroundOverlayDelegate implements MapListener {
    LatLng position;
    LatLngBounds bounds;
    BitmapDescriptor image;
    float width;
    float height;
    /**
     * Ranges from 0 for opaque to 1 for invisible; draw uses alpha = 255 - t*255, so 0.25 gives
     * 191.
     */
    float transparency;
    /**
     * anchorU is the position's fraction of the width measured from the west edge. anchorV as used
     * by updateBounds puts the position on the north edge at 0 and the south edge at 1; the
     * default 0.5 centers it.
     */
    float anchorU;
    float anchorV;
    private Bitmap bitmap;
    MapSurfaceView mapView;
    private String overlayId;
    private float zIndex;
    private boolean visible;

    protected GroundOverlayDelegate(MapSurfaceView mapView) {
        this.position = null;
        this.bounds = null;
        this.image = null;
        this.width = 0.000000f;
        this.height = 0.000000f;
        this.transparency = 0.000000f;
        this.anchorU = 0.500000f;
        this.anchorV = 0.500000f;
        this.zIndex = 0.000000f;
        this.visible = true;
        this.bitmap = null;
        this.mapView = mapView;
        this.overlayId = getName();
    }

    @Override
    public final void removeFromMap() {
        this.mapView.containsFeature(getName());
        this.mapView.postInvalidate();
    }

    @Override
    public final String getName() {
        if (this.overlayId == null) {
            this.overlayId = OverlayLayer.generateId("GroundOverlay");
        }
        return this.overlayId;
    }

    @Override
    public final void setZIndex(float zIndex) {
        this.zIndex = zIndex;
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
        if (equals(o) || o.getName().equals(getName())) {
            return true;
        }
        return false;
    }

    @Override
    public final int getHashCode() {
        // Returns Object's identity hash, so it has no link to equalsOverlay, which matches by
        // name.
        return super.hashCode();
    }

    // Derives the bounds from the position, the size in meters and the anchor.
    final void updateBounds() {
        // 111194.94 equals 6371000.79 times the degree-to-radian factor, the reverse of the height
        // formula in updatePositionFromBounds. A height of 1111.9 m therefore spans 0.01 degrees.
        // Longitude degrees shrink with cos(latitude): at 60 degrees, 1111.9 m of width spans 0.02
        // degrees. position must be non-null.
        double latRadius = this.height / 111194.94043265979d;
        double lonRadius = this.width / (6371000.790000d * Math.cos(this.position.getLatitude() * 0.01745329251994329d) * 0.01745329251994329d);
        // With the default anchor of 0.5, 0.5 the box extends half its size on each side of the
        // position.
        this.bounds = new LatLngBounds(new LatLng(this.position.getLatitude() - (latRadius * ((double) (1.000000f - this.anchorV))), this.position.getLongitude() - (lonRadius * ((double) this.anchorU))), new LatLng(this.position.getLatitude() + (((double) this.anchorV) * latRadius), this.position.getLongitude() + (lonRadius * ((double) (1.000000f - this.anchorU)))));
    }

    // Derives the position and the size in meters from the bounds and the anchor.
    final void updatePositionFromBounds() {
        LatLng sw = this.bounds.getSouthwest();
        LatLng ne = this.bounds.getNortheast();
        // Inverts updateBounds. The position sits (1 - anchorV) of the latitude span above the
        // southwest corner and anchorU of the longitude span east of it. The width uses the cosine
        // of that derived latitude.
        this.position = new LatLng(sw.getLatitude() + (((double) (1.000000f - this.anchorV)) * (ne.getLatitude() - sw.getLatitude())), sw.getLongitude() + (((double) this.anchorU) * (ne.getLongitude() - sw.getLongitude())));
        this.width = (float) (6371000.790000d * Math.cos(this.position.getLatitude() * 0.01745329251994329d)
                * (ne.getLongitude() - sw.getLongitude()) * 0.01745329251994329d);
        this.height = (float) (6371000.790000d * (ne.getLatitude() - sw.getLatitude()) * 0.01745329251994329d);
    }

    @Override
    public final void destroy() {
        // Removes the overlay, recycles the image bitmap and drops the geometry. Any exception is
        // logged rather than rethrown, so destroy can be called during teardown loops.
        try {
            removeFromMap();
            Bitmap imageBitmap;
            if (this.image != null && (imageBitmap = this.image.getBitmap()) != null) {
                imageBitmap.recycle();
                this.image = null;
            }
            this.position = null;
            this.bounds = null;
        } catch (Exception e) {
            Logger.logVerbose(null, "GroundOverlayDelegateImp destroy" + e.getMessage());
        }
    }

    @Override
    public final boolean isClickable() {
        // Clickable only once bounds exist, either given directly or derived by updateBounds.
        if (this.bounds == null) {
            return false;
        }
        MapSurfaceView mapSurfaceView = this.mapView;
        return true;
    }

    @Override
    public final void setPosition(LatLng position) {
        // Bounds are recomputed only when a different non-null position replaces an existing one.
        // On the first set they are left alone, and draw keeps existing bounds or derives them if
        // there are none.
        if (this.position != null && !this.position.equals(position)) {
            this.position = position;
            updateBounds();
        } else {
            this.position = position;
        }
        this.mapView.postInvalidate();
    }

    @Override
    public final void setAnchor(float u, float v) {
        // Bounds are not recomputed here; the new anchor only takes effect the next time
        // updateBounds or updatePositionFromBounds runs.
        this.anchorU = u;
        this.anchorV = v;
        this.mapView.postInvalidate();
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.visible && (this.position != null || this.bounds != null) && this.image != null) {
            // Fills in whichever of position and bounds is missing. When both are set, the stored
            // bounds are drawn as they are.
            if (this.position == null) {
                updatePositionFromBounds();
            } else if (this.bounds == null) {
                updateBounds();
            }
            // A position given with zero width and height is skipped, since it describes an empty
            // rectangle.
            if (this.width != 0.000000f || this.height != 0.000000f) {
                this.bitmap = this.image.getBitmap();
                if (this.bitmap != null && !this.bitmap.isRecycled()) {
                    LatLng sw = this.bounds.getSouthwest();
                    LatLng ne = this.bounds.getNortheast();
                    GeoPoint3 swgp = toGeoPoint(sw);
                    GeoPoint3 negp = toGeoPoint(ne);
                    Point swPt = new Point();
                    Point nePt = new Point();
                    this.mapView.getOverlayRenderer().toScreenPoint(swgp, swPt);
                    this.mapView.getOverlayRenderer().toScreenPoint(negp, nePt);
                    Paint paint = new Paint();
                    // Screen y grows downward, so the northeast point gives the top edge and the
                    // southwest point the bottom edge.
                    RectF dest = new RectF((float) swPt.x, (float) nePt.y, (float) nePt.x, (float) swPt.y);
                    paint.setAlpha((int) (255.000000f - this.transparency * 255.000000f));
                    paint.setFilterBitmap(true);
                    // A null source rectangle means the whole bitmap is scaled into dest, with
                    // filtering for smoother scaling.
                    canvas.drawBitmap(this.bitmap, null, dest, paint);
                }
            }
        }
    }

    /**
     * Returns null for null input and otherwise truncates degrees times 1e6 to int microdegrees.
     */
    private static GeoPoint3 toGeoPoint(LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new GeoPoint3((int) (latLng.getLatitude() * 1000000.000000d), (int) (latLng.getLongitude() * 1000000.000000d));
    }
}
