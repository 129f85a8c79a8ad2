/*
 * Renders markers' info windows through TestMap and checks what is drawn and where: title above
 * snippet on the default background, centred above the marker, and following it when the camera
 * moves. Screen points come from m.at and m.toScreen, and m.draw lays out the views before their
 * bounds are read. The second test covers tap delivery, a marker with no text, and an adapter that
 * supplies its own view.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.map.MapEvents;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InfoWindowTest {
    private final TestMap m = new TestMap();

    /**
     * Whatever view the surface currently shows as the info window: the default one or an
     * adapter's.
     */
    private View window() {
        return m.surface.infoWindowView;
    }

    @Test
    public void titleOverSnippetOnTheBackgroundAboveTheMarkerFollowingIt() {
        // m.at turns screen pixel (100, 300) into the LatLng there, so the marker sits at that
        // pixel.
        Marker marker = m.map.addMarker(new MarkerOptions().position(m.at(100, 300)).title("Title").snippet("Snippet"));
        marker.showInfoWindow();
        Bitmap frame = m.draw();
        assertTrue(marker.isInfoWindowShown());
        ViewGroup window = (ViewGroup) window();
        TextView title = (TextView) window.getChildAt(0), snippet = (TextView) window.getChildAt(1);
        assertEquals("Title", title.getText().toString());
        assertEquals("Snippet", snippet.getText().toString());
        assertTrue(title.getBottom() <= snippet.getTop());
        // Centred over the 36 px default icon, with the asset's white inside behind the text.
        assertEquals(100, (window.getLeft() + window.getRight()) / 2, 1);
        // The window's bottom overlaps the 36 px icon by 2 px: 300 − 36 + 2 = 266.
        assertEquals(300 - 36 + 2, window.getBottom());
        assertEquals(0xffffffff, frame.getPixel(window.getLeft() + 3, window.getBottom() - 3));
        // The asset marks 3 px of padding on each side.
        assertEquals(Arrays.asList(3, 3, 3, 3), Arrays.asList(window.getPaddingLeft(), window.getPaddingTop(),
                window.getPaddingRight(), window.getPaddingBottom()));

        // Scrolling 60 px moves the marker from x 100 to x 40 on screen, and the window must move
        // with it.
        m.map.moveCamera(CameraUpdateFactory.scrollBy(60, -40));
        m.draw();
        Point moved = m.toScreen(marker.getPosition());
        assertEquals(40, moved.x);
        assertEquals(moved.x, (window.getLeft() + window.getRight()) / 2, 1);
        assertEquals(moved.y - 36 + 2, window.getBottom());

        marker.hideInfoWindow();
        assertFalse(marker.isInfoWindowShown());
        // Hiding removes the window view from its parent, not just from the drawing.
        assertNull(window.getParent());
        marker.showInfoWindow();
        // Hiding the marker hides its window too.
        marker.setVisible(false);
        assertFalse(marker.isInfoWindowShown());
    }

    @Test
    public void aTapOnTheWindowReachesTheListenerAndAnEmptyMarkerShowsNone() {
        // Only the first marker has a title; the second has neither title nor snippet.
        Marker marker = m.map.addMarker(new MarkerOptions().position(m.at(100, 300)).title("Title"));
        Marker empty = m.map.addMarker(new MarkerOptions().position(m.at(250, 300)));
        List<Marker> clicked = new ArrayList<>();
        MapEvents.setOnInforWindowClickListener(m.map, clicked::add);
        marker.showInfoWindow();
        m.draw();
        View window = window();
        // A tap 5 px inside the window's top-left corner counts as a tap on the window, and the
        // listener receives the marker.
        m.tap(window.getLeft() + 5, window.getTop() + 5);
        assertEquals(1, clicked.size());
        assertEquals(marker, clicked.get(0));

        // A marker with no text shows no window and leaves the other marker's window open.
        empty.showInfoWindow();
        assertFalse(empty.isInfoWindowShown());
        assertTrue(marker.isInfoWindowShown());

        // An adapter's own view stands in for the default window.
        TextView custom = new TextView(m.view.getContext());
        m.view.getDelegate().getMap().setInfoWindowAdapter(new MapListener() {
            @Override
            public View getInfoWindow(Marker shown) {
                return custom;
            }
        });
        // Once an adapter is set, showing the window again puts the adapter's view in place of the
        // default one.
        marker.showInfoWindow();
        assertEquals(custom, window());
    }
}
