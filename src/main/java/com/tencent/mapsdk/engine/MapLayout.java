/*
 * A ViewGroup that places child views over the map. A child whose MapLayoutParams has positionMode
 * 0 is anchored to its LatLng, projected to screen coordinates by the map's overlay renderer. Any
 * other child floats, and its offsets are used as absolute screen coordinates. In both cases the
 * child is sized from its width and height rules and then shifted by gravity around the anchor
 * point. onLayout and layoutChildren run the same pass; layoutChildren lets the map re-place
 * children outside a layout request.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

final class MapLayout extends ViewGroup {
    private MapListener mapDelegate;

    protected MapLayout(Context context, MapListener map) {
        super(context);
        this.mapDelegate = map;
    }

    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = this.getChildCount();
        int i = 0;
        while (i < count) {
            View child = this.getChildAt(i);
            if (child != null) {
                if (child.getLayoutParams() instanceof MapLayoutParams) {
                    MapLayoutParams lp = (MapLayoutParams) child.getLayoutParams();
                    if (lp.positionMode == 0) {
                        this.layoutAtGeoPoint(child, lp);
                    } else {
                        this.layoutFloating(child, lp);
                    }
                } else {
                    // A child with plain LayoutParams gets default MapLayoutParams, which float at
                    // offset 0,0 with top-left gravity.
                    MapLayoutParams lp = new MapLayoutParams(child.getLayoutParams());
                    this.layoutFloating(child, lp);
                }
            }
            ++i;
        }
    }

    protected final void layoutChildren() {
        MapLayout mapLayout = this;
        int count = mapLayout.getChildCount();
        int i = 0;
        while (i < count) {
            View child = mapLayout.getChildAt(i);
            if (child != null) {
                if (child.getLayoutParams() instanceof MapLayoutParams) {
                    MapLayoutParams lp = (MapLayoutParams) child.getLayoutParams();
                    if (lp.positionMode == 0) {
                        mapLayout.layoutAtGeoPoint(child, lp);
                    } else {
                        mapLayout.layoutFloating(child, lp);
                    }
                } else {
                    MapLayoutParams lp = new MapLayoutParams(child.getLayoutParams());
                    mapLayout.layoutFloating(child, lp);
                }
            }
            ++i;
        }
    }

    private void layoutFloating(View child, MapLayoutParams spec) {
        int[] childSize = new int[2];
        this.measureChild(child, spec.width, spec.height, childSize);
        this.positionChild(child, childSize[0], childSize[1], spec.offsetX, spec.offsetY, spec.gravity);
    }

    private void layoutAtGeoPoint(View child, MapLayoutParams spec) {
        int[] size = new int[2];
        this.measureChild(child, spec.width, spec.height, size);
        // A child without a position is measured but not laid out, so it keeps its previous
        // bounds.
        if (spec.position != null) {
            // Degrees are scaled by 1,000,000 and truncated to integers, so a latitude of 39.9
            // becomes 39900000.
            Point pos = this.mapDelegate.getOverlayRenderer().toScreenPoint(new GeoPoint3((int) (spec.position.getLatitude() * 1000000.0), (int) (spec.position.getLongitude() * 1000000.0)), null);
            pos.x += spec.offsetX;
            pos.y += spec.offsetY;
            this.positionChild(child, size[0], size[1], pos.x, pos.y, spec.gravity);
        }
    }

    private void measureChild(View child, int width, int height, int[] outSize) {
        if (child instanceof ListView) {
            View parent = (View) child.getParent();
            if (parent != null) {
                int widthSize = parent.getWidth();
                int heightSize = parent.getHeight();
                outSize[0] = widthSize;
                outSize[1] = heightSize;
            }
            // If either dimension is zero or negative, the child is measured with a zero
            // MeasureSpec (unspecified mode) so that wrap-content sizes can be read.
            if (width <= 0 || height <= 0) {
                child.measure(0, 0);
            }
            // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT constants of ViewGroup.LayoutParams;
            // match-parent takes this layout's measured size.
            if (width == -2) {
                outSize[0] = child.getMeasuredWidth();
            } else if (width == -1) {
                outSize[0] = this.getMeasuredWidth();
            } else {
                outSize[0] = width;
            }
            if (height == -2) {
                outSize[1] = child.getMeasuredHeight();
            } else if (height == -1) {
                outSize[1] = this.getMeasuredHeight();
            } else {
                outSize[1] = height;
            }
        } else {
            if (width <= 0 || height <= 0) {
                child.measure(0, 0);
            }
            if (width == -2) {
                outSize[0] = child.getMeasuredWidth();
            } else if (width == -1) {
                outSize[0] = this.getMeasuredWidth();
            } else {
                outSize[0] = width;
            }
            if (height == -2) {
                outSize[1] = child.getMeasuredHeight();
            } else if (height == -1) {
                outSize[1] = this.getMeasuredHeight();
            } else {
                outSize[1] = height;
            }
        }
    }

    private static void positionChild(View child, int width, int height, int x, int y, int gravity) {
        // The masks 112 and 7 split the vertical and horizontal parts of an Android Gravity value:
        // 5 is RIGHT, 1 is CENTER_HORIZONTAL, 80 is BOTTOM and 16 is CENTER_VERTICAL. With gravity
        // 81, a 100x40 child at (200,300) becomes x 150 and y 260, so it is laid out at
        // (150,260)-(250,300) with its bottom-center on the anchor point.
        int vgravity = gravity & 112;
        gravity &= 7;
        if (gravity == 5) {
            x -= width;
        } else if (gravity == 1) {
            x -= width / 2;
        }
        if (vgravity == 80) {
            y -= height;
        } else if (vgravity == 16) {
            y -= height / 2;
        }
        child.layout(x, y, x + width, y + height);
    }
}
