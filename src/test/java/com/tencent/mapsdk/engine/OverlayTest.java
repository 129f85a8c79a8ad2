/*
 * Checks polylines, polygons, circles and ground overlays by drawing frames of a real map and
 * counting or reading pixels of known colours. Overlay geometry is given in screen pixels through
 * m.at, so expected rows, columns and edges follow directly from the coordinates. Each setter is
 * checked by drawing again after it. z-index order is checked where two overlays overlap, and
 * transparency by comparing with the tile colour the stub server reports.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.LatLngBounds;
import com.tencent.mapsdk.raster.model.Polygon;
import com.tencent.mapsdk.raster.model.PolygonOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {
    /**
     * Opaque ARGB colours, chosen so that each overlay's fill and stroke can be told apart pixel
     * by pixel.
     */
    static final int BLUE = 0xff0000ff, GREEN = 0xff00ff00, PURPLE = 0xffaa00aa, TEAL = 0xff00aaaa, MAGENTA = 0xffff00ff;
    private final TestMap m = new TestMap();

    /**
     * Counts the exact colour matches in the rectangle, with both ends inclusive; x 20..300 on one
     * row is 281 pixels.
     */
    private static int count(Bitmap frame, int color, int x0, int y0, int x1, int y1) {
        int n = 0;
        for (int x = x0; x <= x1; x++) {
            for (int y = y0; y <= y1; y++) {
                n += frame.getPixel(x, y) == color ? 1 : 0;
            }
        }
        return n;
    }

    @Test
    public void polylinesAreDrawnSolidDottedOrGeodesicAndFollowTheirSetters() {
        Polyline solid = m.map.addPolyline(new PolylineOptions().add(m.at(20, 40), m.at(300, 40)).color(BLUE).width(6));
        m.map.addPolyline(new PolylineOptions().add(m.at(20, 80), m.at(300, 80)).color(GREEN).width(6).setDottedLine(true));
        // Both ends lie on the latitude of screen row 260, but at longitudes 80 and 150, far off
        // screen; the straight line between them crosses the screen along row 260.
        double lat = m.at(0, 260).getLatitude();
        Polyline arc = m.map.addPolyline(new PolylineOptions().add(new LatLng(lat, 80), new LatLng(lat, 150)).color(PURPLE).width(6));
        Bitmap frame = m.draw();
        // A 6 px line centred on row 40 covers every pixel of that row from x 20 to 300; the delta
        // of 2 allows for the end pixels.
        assertEquals(281, count(frame, BLUE, 20, 40, 300, 40), 2);
        // The range x 30..290 is 261 pixels. Between 150 and 230 green means the dotted line
        // leaves gaps but still covers most of the row.
        int dashes = count(frame, GREEN, 30, 80, 290, 80);
        assertTrue(dashes > 150 && dashes < 230);
        assertEquals(PURPLE, frame.getPixel(160, 260));

        // A geodesic line between the same points bulges toward the pole, far off this screen.
        arc.setGeodesic(true);
        solid.setColor(GREEN);
        // Moving the points to row 20 must also clear row 40, so the old path is not left drawn.
        solid.setPoints(java.util.Arrays.asList(m.at(20, 20), m.at(300, 20)));
        frame = m.draw();
        assertEquals(0, count(frame, PURPLE, 160, 0, 160, 413));
        assertEquals(GREEN, frame.getPixel(160, 20));
        assertNotEquals(GREEN, frame.getPixel(160, 40));

        solid.setVisible(false);
        assertNotEquals(GREEN, m.draw().getPixel(160, 20));
        // It is made visible again before remove, so the last check shows remove alone takes it
        // off.
        solid.setVisible(true);
        solid.remove();
        assertNotEquals(GREEN, m.draw().getPixel(160, 20));
    }

    @Test
    public void polygonsAndCirclesStackByZIndexHideAndGoOnRemove() {
        // The square spans screen x 200..300, y 240..340 and sits above the circle (z 2 over z 1).
        // The circle is centred on the square's left edge at (200, 290), with its radius in
        // metres.
        Polygon square = m.map.addPolygon(new PolygonOptions().add(m.at(200, 240), m.at(300, 240), m.at(300, 340), m.at(200, 340))
                .fillColor(TEAL).strokeColor(BLUE).strokeWidth(4).zIndex(2));
        Circle circle = m.map.addCircle(new CircleOptions().center(m.at(200, 290)).radius(4000)
                .fillColor(PURPLE).strokeColor(GREEN).strokeWidth(4).zIndex(1));
        Bitmap frame = m.draw();
        // Inside both, the square's teal wins at (205, 290); (300, 290) is on the square's blue
        // right edge; (195, 290) is only in the circle.
        assertEquals(TEAL, frame.getPixel(250, 290));
        assertEquals(BLUE, frame.getPixel(300, 290));
        assertEquals(TEAL, frame.getPixel(205, 290));
        assertEquals(PURPLE, frame.getPixel(195, 290));
        // Walks left from inside the circle until the fill ends; the pixel one further out must be
        // the 4 px green stroke, which skips a single edge pixel.
        int edge = 195;
        while (frame.getPixel(edge, 290) == PURPLE) {
            edge--;
        }
        assertEquals(GREEN, frame.getPixel(edge - 1, 290));

        // At z 3 the circle now draws over the square, so (205, 290) turns purple.
        circle.setZIndex(3);
        square.setFillColor(MAGENTA);
        frame = m.draw();
        assertEquals(PURPLE, frame.getPixel(205, 290));
        assertEquals(MAGENTA, frame.getPixel(250, 290));
        square.setVisible(false);
        assertNotEquals(MAGENTA, m.draw().getPixel(250, 290));
        // The centre is moved and the circle removed before the next draw, so neither the old nor
        // the new place may show it.
        circle.setCenter(m.at(80, 290));
        circle.remove();
        frame = m.draw();
        assertNotEquals(PURPLE, frame.getPixel(80, 290));
        assertNotEquals(PURPLE, frame.getPixel(195, 290));
    }

    @Test
    public void polygonContainsItsInsideAndBorderOnly() {
        // A square of latitudes and longitudes 0..10; (0, 5) lies on its southern edge and counts
        // as inside, while a point beyond any side does not.
        Polygon square = m.map.addPolygon(new PolygonOptions().add(new LatLng(0, 0), new LatLng(0, 10), new LatLng(10, 10), new LatLng(10, 0)));
        assertTrue(square.contains(new LatLng(5, 5)));
        assertTrue(square.contains(new LatLng(0, 5)));
        assertFalse(square.contains(new LatLng(5, -5)));
        assertFalse(square.contains(new LatLng(5, 15)));
        assertFalse(square.contains(new LatLng(15, 5)));
    }

    @Test
    public void groundOverlaysCoverTheirBoundsMoveStackHideAndGo() throws InterruptedException {
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(MAGENTA);
        // The bounds run from the south-west corner m.at(30, 100) to the north-east one m.at(130,
        // 20), so the 4x4 image is stretched over x 30..130, y 20..100.
        GroundOverlayWrapper ground = m.map.addGroundOverlay(new GroundOverlayOptions().image(new BitmapDescriptor(image))
                .bounds(new LatLngBounds(m.at(30, 100), m.at(130, 20))));
        GroundOverlayWrapper faint = m.map.addGroundOverlay(new GroundOverlayOptions().image(new BitmapDescriptor(image))
                .bounds(new LatLngBounds(m.at(30, 340), m.at(130, 240))).transparency(0.5f));
        m.map.addCircle(new CircleOptions().center(m.at(240, 60)).radius(2000).fillColor(TEAL).strokeWidth(0).zIndex(1));
        // drawLoaded is needed because the transparency check compares with the tile under (80,
        // 290), which must already be drawn.
        Bitmap frame = m.drawLoaded();
        assertEquals(MAGENTA, frame.getPixel(80, 60));
        assertEquals(MAGENTA, frame.getPixel(35, 25));
        assertNotEquals(MAGENTA, frame.getPixel(25, 60));
        // Half transparent: half the green of the tile behind it (the image has none).
        assertEquals(((m.tileColor(80, 290) >> 8) & 0xff) / 2, (frame.getPixel(80, 290) >> 8) & 0xff, 2);

        // After the move, (80, 60) is bare and (280, 60) is covered. At the default z-index the
        // teal circle (z 1) still draws over the image at (240, 60).
        ground.setPosition(m.at(240, 60));
        frame = m.draw();
        assertNotEquals(MAGENTA, frame.getPixel(80, 60));
        assertEquals(TEAL, frame.getPixel(240, 60));
        assertEquals(MAGENTA, frame.getPixel(280, 60));
        // At z 2 the image rises above the circle's z 1.
        ground.setZIndex(2);
        assertEquals(MAGENTA, m.draw().getPixel(240, 60));
        ground.setVisible(false);
        faint.remove();
        frame = m.draw();
        assertEquals(TEAL, frame.getPixel(240, 60));
        assertNotEquals(MAGENTA, frame.getPixel(280, 60));
        // With the faint overlay removed, the pixel equals the tile colour exactly.
        assertEquals(m.tileColor(80, 290), frame.getPixel(80, 290));
    }
}
