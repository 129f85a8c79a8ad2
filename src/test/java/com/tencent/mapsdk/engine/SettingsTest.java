/*
 * Checks that map settings reach the drawn map. Map type picks the tiles' source type, their URL
 * style path and the compass visibility. Logo position sets the scale view's gravity, and the
 * scale bar can be hidden. The second test changes settings on a MapActivity's map before resume
 * and checks the values onResume puts in place.
 */
package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** MapController.getUiSettings() and MapActivity.onResume reach the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Every current tile must carry the source type and have the style as a whole path segment of
     * its URL; the tile list must not be empty, or the loop would prove nothing.
     */
    private static void assertMapType(MapSurfaceView map, int sourceType, String style, int compass) {
        List<?> tiles = map.mapEngine.overlayRenderer.currentTiles;
        assertTrue(tiles.size() > 0);
        for (Object tile : tiles) {
            assertEquals(sourceType, ((TileKey) tile).sourceType);
            assertTrue(((TileKey) tile).buildUrl().contains("/" + style + "/"));
        }
        assertEquals(compass, map.compassView.getVisibility());
    }

    @Test
    public void uiSettingsReachTheMap() {
        TestMap m = new TestMap();
        MapSettings settings = m.map.getUiSettings();
        // Type 2 gives source type 1, the satellite style and a visible compass; type 1 gives
        // source type 0, the plain style and an invisible compass.
        settings.setMapType(2);
        assertMapType(m.surface, 1, "satellite", View.VISIBLE);
        settings.setMapType(1);
        assertMapType(m.surface, 0, "map", View.INVISIBLE);
        settings.setLogoPosition(2);
        assertEquals(2, m.surface.scaleView.gravity);
        m.surface.setScaleBarVisible(false);
        assertEquals(View.GONE, m.surface.scaleView.getVisibility());
        m.surface.setScaleBarVisible(true);
        assertEquals(View.VISIBLE, m.surface.scaleView.getVisibility());
    }

    @Test
    public void onResumeAppliesTheActivitySettings() {
        // The activity is only created here, so the settings below are made before start and
        // resume run.
        ActivityController<TestMap.Host> host = Robolectric.buildActivity(TestMap.Host.class).create();
        MapController controller = host.get().mapView.getProjection();
        controller.getUiSettings().setMapType(2);
        controller.getUiSettings().setLogoPosition(1);
        controller.getUiSettings().setScrollGesturesEnabled(false);
        // After resume the map is the plain type with scale gravity 0, not the satellite type and
        // logo position 1 that were set before.
        host.start().resume();
        // Wraps the activity's view to reach its surface.
        MapSurfaceView map = new TestMap(host.get().mapView).surface;
        assertMapType(map, 0, "map", View.INVISIBLE);
        assertEquals(0, map.scaleView.gravity);
        assertTrue(map.gestureGate.isRotateEnabled());
    }
}
