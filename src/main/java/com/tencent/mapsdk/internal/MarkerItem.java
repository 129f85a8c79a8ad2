/*
 * Mutable description of one marker. alpha and scale start at 1, so a fresh item is drawn opaque
 * at its natural size. zIndex can be read from anywhere but set only inside this package.
 */
package com.tencent.mapsdk.internal;

/** A marker as the engine draws it; id is the engine's, 0 until added. */
public class MarkerItem {
    public int id;
    public String iconName;
    public double positionX;
    public double positionY;
    public float anchorX;
    public float anchorY;
    public float rotation;
    public float alpha = 1f;
    public float scale = 1f;
    public boolean avoidAnnotation;
    public boolean interactive;
    public boolean fixed;
    public int displayLevel;
    public int priority;
    public boolean clickable;
    public boolean fastLoad;
    int zIndex;

    public int getZIndex() {
        return zIndex;
    }
}
