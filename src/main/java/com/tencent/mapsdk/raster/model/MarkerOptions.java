/*
 * Collects the settings for a new marker through chained setters, each returning this, and exposes
 * them through getters for whatever creates the Marker. The defaults are anchor (0.5, 1), visible,
 * not draggable, period 20 and not GPS. Icons are kept as a list: icon() replaces the whole list
 * with a single entry, and getIcon() returns its first element or null.
 */
package com.tencent.mapsdk.raster.model;

import java.util.ArrayList;

/**
 *
 * 标记配置
 *
 */
public final class MarkerOptions {


    private LatLng position;


    private String title;


    private String snippet;


    private boolean draggable = false;


    private boolean visible = true;


    /**
     * This starts as an empty list but is replaced by whatever list icons() receives, including
     * null.
     */
    private ArrayList<BitmapDescriptor> icons = new ArrayList<>();


    private float anchorU = 0.5f;


    private float anchorV = 1f;

    private int period = 20;

    private boolean gps = false;

    public final MarkerOptions icons(ArrayList<BitmapDescriptor> icons) {
        // Stores the caller's list reference itself. A later icon() call clears and refills that
        // same list.
        this.icons = icons;
        return this;
    }

    public final ArrayList<BitmapDescriptor> getIcons() {
        return this.icons;
    }




    public final MarkerOptions period(int period) {
        // Values of 1 or less are clamped to 1. For example, period(0) and period(-5) both store
        // 1.
        if (period <= 1) {
            this.period = 1;
        } else {
            this.period = period;
        }
        return this;
    }

    public final int getPeriod() {
        return this.period;
    }

    public final boolean isGps(){
        return gps;
    }

    /**
     * A GPS position is shown at its map coordinate (CoordinateConverter); getPosition keeps it as given.
     */
    public final MarkerOptions gps(boolean gps) {
        this.gps = gps;
        return this;
    }


    public final MarkerOptions position(LatLng latlng) {
        this.position = latlng;
        return this;
    }
    /**
     * icon will display on map when marker is on map
     *
     * @param bitmap icon will display on map when marker is on map
     */
    public final MarkerOptions icon(BitmapDescriptor bitmap) {
        // Recreates the list if icons(null) was called earlier. A null bitmap is still added, so
        // getIcon then returns null.
        if (icons == null) {
            icons = new ArrayList<>();
        }
        icons.clear();
        icons.add(bitmap);
        return this;
    }

    /**
     * icon will display on map when marker is on map
     *
     * @param anchorU x
     * @param anchorV y
     */
    public final MarkerOptions anchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }


    public final MarkerOptions title(String title) {
        this.title = title;
        return this;
    }


    public final MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }


    public final MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }


    public final MarkerOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }


    public final LatLng getPosition() {
        return this.position;
    }


    public final String getTitle() {
        return this.title;
    }


    public final String getSnippet() {
        return this.snippet;
    }


    public final BitmapDescriptor getIcon() {
        // Returns null for both a null list and an empty one, so callers need not check which case
        // applies.
        return (icons == null || icons.size() == 0) ? null : icons.get(0);
    }


    public final float getAnchorU() {
        return this.anchorU;
    }


    public final float getAnchorV() {
        return this.anchorV;
    }


    public final boolean isDraggable() {
        return this.draggable;
    }


    public final boolean isVisible() {
        return this.visible;
    }
}
