/*
 * Runs a hosting activity through its lifecycle and checks what the map does at each stage. While
 * paused and saving state, the map surface is still registered with the animator, frame and
 * invalidate registries; on destroy it leaves all three and its tile downloader shuts both
 * executors. The saved bundle goes through a Parcel into a second activity, whose map must start
 * at the saved target and zoom.
 */
package com.tencent.mapsdk.engine;

import android.os.Bundle;
import android.os.Parcel;

import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.CameraUpdateFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    @Test
    public void savesTheCameraRestoresItInANewMapAndReleasesTheMapOnDestroy() throws Exception {
        ActivityController<TestMap.Host> first = Robolectric.buildActivity(TestMap.Host.class).setup();
        MapSurfaceView map = new TestMap(first.get().mapView).surface;
        // Kept before destroy so that its executors can be checked afterwards.
        TileDownloader downloader = map.mapEngine.overlayRenderer.downloader;
        first.get().mapView.getProjection().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.2304, 121.4737), 12));
        Bundle saved = new Bundle();
        // Pause and saving state alone do not unregister the map: only destroy does.
        first.pause().saveInstanceState(saved);
        assertTrue(registered(map));
        first.stop().destroy();
        assertFalse(registered(map));
        assertTrue(downloader.downloadExecutor.isShutdown() && downloader.diskExecutor.isShutdown());

        // Writing and reading the bundle through a Parcel makes the restore deserialize the camera
        // as a real process restore would.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        // Custom Parcelables in a bundle read back from a Parcel need a class loader that can find
        // their classes.
        restored.setClassLoader(getClass().getClassLoader());
        TestMap.Host second = Robolectric.buildActivity(TestMap.Host.class).setup(restored).get();
        CameraPosition camera = second.mapView.getProjection().getCameraPosition();
        assertEquals(31.2304, camera.getTarget().getLatitude(), 1e-4);
        assertEquals(121.4737, camera.getTarget().getLongitude(), 1e-4);
        assertEquals(12, camera.getZoom(), 0);
    }

    /**
     * Uses reflection on every List field of the three registry singletons and reports true if any
     * of them holds the map.
     */
    private static boolean registered(MapSurfaceView map) throws Exception {
        boolean in = false;
        for (Object registry : new Object[] {AnimatorRegistry.getInstance(), FrameListenerRegistry.getInstance(),
                InvalidateListenerRegistry.getInstance()}) {
            for (Field field : registry.getClass().getDeclaredFields()) {
                if (List.class.isAssignableFrom(field.getType())) {
                    field.setAccessible(true);
                    in |= ((List) field.get(registry)).contains(map);
                }
            }
        }
        return in;
    }
}
