package com.tencent.mapsdk.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.tencent.tencentmap.mapsdk.map.MapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** MapController.getUiSettings() and MapActivity.onResume reach the map. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    public static class HostActivity extends MapActivity {
        MapView mapView;

        @Override
        protected void onCreate(Bundle state) {
            super.onCreate(state);
            mapView = new MapView(this);
            setMapView(mapView);
            setContentView(mapView);
        }
    }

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
        CameraTestMap m = new CameraTestMap();
        MapSettings settings = m.controller.getUiSettings();
        assertMapType(m.map, 1, "satellite", View.VISIBLE);
        settings.setMapType(1);
        assertMapType(m.map, 0, "map", View.INVISIBLE);
        settings.setMapType(2);
        assertMapType(m.map, 1, "satellite", View.VISIBLE);
        settings.setLogoPosition(2);
        assertEquals(2, m.map.scaleView.gravity);
        m.map.setScaleBarVisible(false);
        assertEquals(View.GONE, m.map.scaleView.getVisibility());
        m.map.setScaleBarVisible(true);
        assertEquals(View.VISIBLE, m.map.scaleView.getVisibility());
    }

    @Test
    public void onResumeAppliesTheActivitySettings() {
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).create();
        MapController controller = host.get().mapView.getProjection();
        controller.getUiSettings().setLogoPosition(1);
        controller.getUiSettings().setScrollGesturesEnabled(false);
        host.start().resume();
        MapSurfaceView map = (MapSurfaceView) host.get().mapView.getDelegate().getMap();
        assertMapType(map, 0, "map", View.INVISIBLE);
        assertEquals(0, map.scaleView.gravity);
        assertTrue(map.gestureGate.isRotateEnabled());
    }
}
