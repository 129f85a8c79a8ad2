/*
 * Mutable line state shared between callers and the queued line tasks. Those tasks read
 * lineHandle, point, pointIndex and options when they run, so whatever is set before the frame is
 * what gets sent.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.lib.models.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** A line in the engine; lineHandle is its engine id, -1 until created. */
public class MapLine {
    public int lineHandle = -1;
    /**
     * createOrUpdateLine treats null or fewer than two entries as a single colour: one colour
     * counts as single, two colours do not.
     */
    public int[] colors;
    public int[] colorIndexes;
    public Options options = new Options();
    public TurnArrow turnArrow;
    /** The point to insert or clear, at pointIndex. */
    public GeoPoint point;
    public int pointIndex;
    /**
     * zIndex, level, visible and selected have getters only, so they can be changed only from
     * within this package.
     */
    int zIndex;
    int level;
    /**
     * A new line starts visible and not selected.
     */
    boolean visible = true;
    boolean selected;

    public int getZIndex() {
        return zIndex;
    }

    public int getLevel() {
        return level;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isSelected() {
        return selected;
    }

    /** The part of the line between two point indexes that carries a turn arrow. */
    public static class TurnArrow {
        public int startIndex;
        public int endIndex;
    }

    /** How a line is drawn. */
    public static class Options {
        public List<GeoPoint> points = new ArrayList<>();
        public int[] lineTypes;
        /**
         * SetLineSpacingAction reads this: types 0 and 3 take arrow spacing, and every other type
         * takes footprint spacing.
         */
        public int lineType;
        public String textureName;
        public String arrowTextureName;
        public float width;
        /**
         * Starts at 1, so a fresh line is drawn fully opaque unless a caller lowers it.
         */
        public float alpha = 1f;
        public boolean gradient;
        public boolean clickable;
        public boolean hasBorder;
        public float borderWidth;
        public float borderAlpha;
        public int[] borderColors;
        public int[] pattern;
        public int turnArrowColor;
        public int turnArrowBorderColor;
        public boolean drawArrow;
        public boolean drawCap;
        public boolean textured;
        /** Arrow or footprint spacing; a negative one is not sent. */
        public int spacing = -1;
    }
}
