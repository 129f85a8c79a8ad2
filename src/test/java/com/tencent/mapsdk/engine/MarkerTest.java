/*
 * Checks how markers are drawn and touched on a real map view, using native graphics under
 * Robolectric. Each test gets its own TestMap and adds markers through its controller. It places
 * them at screen points turned into LatLng by m.at, so pixel coordinates in the assertions can be
 * worked out from the icon size and anchor. Frames are drawn into bitmaps and single pixels are
 * compared with the icon colour. Touches go through the view's dispatch path, so the click and
 * drag listeners fire as they would on a device.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.MotionEvent;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapEvents;
import com.tencent.tencentmap.mapsdk.map.OnMarkerDragedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MarkerTest {
    /**
     * Opaque ARGB colours; DEFAULT_RED is the pixel expected inside a marker given no icon (see
     * the check 18 px above its point).
     */
    static final int DEFAULT_RED = 0xffe53935, BLUE = 0xff0000ff, GREEN = 0xff00ff00;
    /**
     * JUnit builds a new test instance per method, so every test starts from a fresh map with no
     * overlays.
     */
    private final TestMap m = new TestMap();

    /**
     * A 10x10 bitmap of one colour, so every pixel the icon covers equals that colour exactly;
     * with anchor (0.5, 0.5) it spans 5 px either side of the point.
     */
    static BitmapDescriptor icon(int color) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return new BitmapDescriptor(bitmap);
    }

    @Test
    public void aGpsMarkerIsDrawnAtTheConvertedPoint() {
        // The zoom is set before any point is picked so that m.at, toScreen and the drawing all
        // use the same projection.
        m.map.moveCamera(com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory.zoomTo(14));
        LatLng gps = m.at(160, 200);
        // convert takes longitude then latitude and returns them in that order, hence converted[1]
        // is read as the latitude.
        double[] converted = CoordinateConverter.convert(gps.getLongitude(), gps.getLatitude());
        Point shown = m.toScreen(new LatLng(converted[1], converted[0])), given = m.toScreen(gps);
        // With gps(true) the icon is drawn at the converted point, but getPosition still returns
        // the LatLng that was given.
        Marker marker = m.map.addMarker(new MarkerOptions().position(gps).icon(icon(BLUE)).anchor(0.5f, 0.5f).gps(true));
        Bitmap frame = m.draw();
        assertEquals(BLUE, frame.getPixel(shown.x, shown.y));
        assertNotEquals(BLUE, frame.getPixel(given.x, given.y));
        assertEquals(gps, marker.getPosition());
    }

    @Test
    public void markersAreDrawnFromTheirOptionsAndRedrawnByTheirSetters() throws InterruptedException {
        // No icon: the default marker (24x36, bottom centre on the point).
        Marker plain = m.map.addMarker(new MarkerOptions().position(m.at(80, 330)));
        // Anchor (0, 0) puts the icon's top-left on (240, 330), covering x 240..249 and y
        // 330..339; being invisible, (245, 335) must not be blue.
        Marker marker = m.map.addMarker(new MarkerOptions().position(m.at(240, 330)).icon(icon(BLUE))
                .anchor(0f, 0f).title("t").snippet("s").draggable(true).visible(false));
        Marker animated = m.map.addMarker(new MarkerOptions().position(m.at(160, 60))
                .icons(new ArrayList<>(Arrays.asList(icon(GREEN), icon(BLUE)))).period(500));
        Bitmap frame = m.draw();
        // The default marker on (80, 330) is 24x36 with its bottom centre on the point, so (80,
        // 312) lies halfway up it.
        assertEquals(DEFAULT_RED, frame.getPixel(80, 312));
        assertNotEquals(BLUE, frame.getPixel(245, 335));
        assertEquals(GREEN, frame.getPixel(160, 55));
        assertEquals(500, animated.getPeriod());
        // After its period the animated marker shows its next icon.
        for (int i = 0; i < 300 && frame.getPixel(160, 55) != BLUE; i++) {
            Thread.sleep(10);
            frame = m.nextFrame();
        }
        assertEquals(BLUE, frame.getPixel(160, 55));
        animated.destroy();

        marker.setVisible(true);
        assertEquals(BLUE, m.draw().getPixel(245, 335));
        // Anchor (1, 1) puts the bottom-right corner on the point, so the icon covers x 230..239,
        // y 320..329: (235, 325) is inside, (245, 335) is not.
        marker.setAnchor(1f, 1f);
        frame = m.draw();
        assertEquals(BLUE, frame.getPixel(235, 325));
        assertNotEquals(BLUE, frame.getPixel(245, 335));
        // Turning 180 degrees about the point flips the icon back to the lower right, so (245,
        // 335) is covered again.
        marker.setRotateAngle(180);
        assertEquals(BLUE, m.draw().getPixel(245, 335));
        marker.setIcon(icon(GREEN));
        // The new icon and the new position show together in one redraw, still anchored and
        // rotated as before, so (245, 105) is green and the old spot is not.
        marker.setPosition(m.at(240, 100));
        frame = m.draw();
        assertEquals(GREEN, frame.getPixel(245, 105));
        assertNotEquals(GREEN, frame.getPixel(245, 335));
        plain.setIcon(icon(BLUE));
        // (80, 325) lies 5 px above the plain marker's point, inside the new 10x10 icon.
        assertEquals(BLUE, m.draw().getPixel(80, 325));
    }

    @Test
    public void removeDestroyAndClearOverlaysTakeMarkersOff() throws InterruptedException {
        // One descriptor is shared by three markers; the check further down shows that removing
        // them leaves its bitmap unrecycled.
        BitmapDescriptor blue = icon(BLUE);
        Marker removed = m.map.addMarker(new MarkerOptions().position(m.at(60, 330)).icon(blue));
        Marker destroyed = m.map.addMarker(new MarkerOptions().position(m.at(160, 330)).icon(blue));
        Marker kept = m.map.addMarker(new MarkerOptions().position(m.at(260, 330)).icon(blue));
        // The line at screen row 60 shows that remove and destroy take off only their own marker,
        // while clearOverlays takes lines off too.
        m.map.addPolyline(new PolylineOptions().add(m.at(20, 60), m.at(300, 60)).color(GREEN).width(6));
        // drawLoaded waits for the tiles, so the frame after the removals differs only because of
        // them.
        assertEquals(BLUE, m.drawLoaded().getPixel(60, 325));
        // The next frame, with nothing else changed, no longer shows them.
        removed.remove();
        destroyed.destroy();
        // nextFrame returns the old bitmap unless the surface was invalidated, so this also proves
        // that remove and destroy ask for a redraw.
        Bitmap frame = m.nextFrame();
        assertNotEquals(BLUE, frame.getPixel(60, 325));
        assertNotEquals(BLUE, frame.getPixel(160, 325));
        assertEquals(BLUE, frame.getPixel(260, 325));
        assertEquals(GREEN, frame.getPixel(160, 60));
        // The marker drew its own copy: the caller's icon stays usable.
        assertFalse(blue.getBitmap().isRecycled());

        m.map.clearOverlays();
        frame = m.draw();
        assertNotEquals(BLUE, frame.getPixel(260, 325));
        assertNotEquals(GREEN, frame.getPixel(160, 60));
    }

    @Test
    public void tapReachesTheClickListenerAndLongPressDragsADraggableMarker() {
        Marker fixed = m.map.addMarker(new MarkerOptions().position(m.at(80, 330)));
        Marker movable = m.map.addMarker(new MarkerOptions().position(m.at(240, 330)).draggable(true));
        List<String> events = new ArrayList<>();
        m.surface.setMarkerClickListener(new MapListener() {
            @Override
            public void onMarkerClick(Marker marker) {
                events.add(marker.equals(fixed) ? "click fixed" : "click other");
            }
        });
        MapEvents.setOnMarkerDragListener(m.map, new OnMarkerDragedListener() {
            public void onMarkerDragStart(Marker marker) { events.add("start"); }
            public void onMarkerDrag(Marker marker) { events.add("drag"); }
            public void onMarkerDragEnd(Marker marker) { events.add("end"); }
        });
        // A tap on the fixed marker clicks it and a tap on empty map does nothing. A long press on
        // a marker that is not draggable, followed by lifting the finger, adds neither drag events
        // nor a click.
        m.tap(80, 320);
        m.tap(160, 100);
        m.longPress(80, 320);
        m.touch(MotionEvent.ACTION_UP, 80, 320);
        assertEquals(Arrays.asList("click fixed"), events);

        // A long press on the draggable marker fires start; the following move fires drag, but end
        // waits for the finger to lift.
        m.longPress(240, 320);
        m.touch(MotionEvent.ACTION_MOVE, 200, 260);
        assertEquals(Arrays.asList("click fixed", "start", "drag"), events);
        Point drawn = m.toScreen(movable.getPosition());
        // The dragged point is checked at (200, 200) within 1 px, 60 px above the finger at (200,
        // 260).
        assertEquals(200, drawn.x, 1);
        assertEquals(200, drawn.y, 1);
        m.touch(MotionEvent.ACTION_UP, 200, 260);
        assertEquals(Arrays.asList("click fixed", "start", "drag", "end"), events);
        // The default marker is drawn with its bottom centre at (200, 200), so (200, 182) is 18 px
        // up inside it, the same offset as the first check.
        assertEquals(DEFAULT_RED, m.draw().getPixel(200, 182));
    }
}
