/*
 * Checks that OverlayItem turns a microdegree GeoPoint, title, snippet and optional Drawable into
 * draggable MarkerOptions. It also checks that these markers, and an Overlay's polyline, appear on
 * a drawn TestMap frame and leave it again. Results are read as pixel colours of the frame, which
 * needs native graphics mode.
 */
package com.tencent.tencentmap.mapsdk.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.ShapeDrawable;

import com.tencent.mapsdk.engine.OverlayDelegate;
import com.tencent.mapsdk.engine.TestMap;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModelOverlayItemTest {
    private static final int BLUE = 0xff0000ff;
    private final TestMap m = new TestMap();

    /**
     * Degrees times 1E6, rounded, give the microdegree ints GeoPoint takes; 39.908 becomes
     * 39908000.
     */
    private static GeoPoint e6(LatLng p) {
        return new GeoPoint((int) Math.round(p.getLatitude() * 1E6), (int) Math.round(p.getLongitude() * 1E6));
    }

    @Test
    public void overlayItemsBecomeDraggableMarkerOptionsWithOrWithoutADrawable() {
        MarkerOptions plain = new OverlayItem(new GeoPoint(39908000, 116397000), "t", "s").getMarkerOptions();
        // 39908000 and 116397000 microdegrees come back as 39.908 and 116.397 degrees.
        assertEquals(new LatLng(39.908, 116.397), plain.getPosition());
        assertEquals("t", plain.getTitle());
        assertEquals("s", plain.getSnippet());
        assertTrue(plain.isDraggable());
        assertNull(plain.getIcon());
        // With no drawable there is no icon, and anchor v is 1, the icon's bottom edge.
        assertEquals(1f, plain.getAnchorV(), 0);

        ShapeDrawable square = new ShapeDrawable();
        square.setIntrinsicWidth(12);
        square.setIntrinsicHeight(12);
        square.getPaint().setColor(BLUE);
        // m.at(240, 330) is the LatLng under screen pixel (240, 330). The two pixels checked below
        // are 5 pixels from it diagonally each way, inside the 12-pixel square.
        MarkerOptions drawn = new OverlayItem(e6(m.at(240, 330)), "t", "s", square).getMarkerOptions();
        assertTrue(drawn.isDraggable());
        assertEquals(12, drawn.getIcon().getWidth());
        // The icon is centred on the point.
        m.map.addMarker(drawn);
        m.map.addMarker(plain.position(m.at(80, 330)));
        Bitmap frame = m.draw();
        assertEquals(BLUE, frame.getPixel(235, 325));
        assertEquals(BLUE, frame.getPixel(245, 335));
        // The plain marker uses the default icon anchored at its bottom, so its red shows 18
        // pixels above its point (80, 330).
        assertEquals(0xffe53935, frame.getPixel(80, 312));
    }

    @Test
    public void overlayRemoveTakesItsOverlayOffTheMap() {
        Overlay overlay = new Overlay();
        // The delegate is attached by hand and holds the polyline added straight to the map's
        // overlay layer. remove has to take that polyline off the map.
        overlay.delegate = new OverlayDelegate();
        overlay.delegate.overlay = m.map.overlay.addPolyline(new PolylineOptions().add(m.at(20, 60), m.at(300, 60)).color(BLUE).width(6));
        // The 6-pixel line runs along y 60 from x 20 to 300, so its middle (160, 60) is blue until
        // the line is removed.
        assertEquals(BLUE, m.draw().getPixel(160, 60));
        overlay.remove();
        assertNotEquals(BLUE, m.draw().getPixel(160, 60));
    }
}
