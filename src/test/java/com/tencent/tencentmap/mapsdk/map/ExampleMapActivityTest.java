package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.engine.TileUrlProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubs.TileServer;

import static com.tencent.mapsdk.engine.MapTestSupport.frame;
import static org.junit.Assert.assertNotNull;

/** Runs the example: mvn -B test -Dtest=ExampleMapActivityTest writes target/example-map.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleMapActivityTest {

    @Test
    public void showsTheExampleMapAndSavesItsScreenshot() throws Exception {
        try (TileServer server = new TileServer()) {
            TileUrlProvider.getInstance().setTemplate(server.template());
            ExampleMapActivity activity = Robolectric.buildActivity(ExampleMapActivity.class).setup().get();
            MapController map = activity.mapView.getProjection();
            boolean[] loaded = {false};
            MapEvents.setOnLoadedListener(map, () -> loaded[0] = true);
            for (int i = 0; i < 400 && !loaded[0]; i++, Thread.sleep(25)) {
                frame(activity.mapView);
            }
            Bitmap[] shot = {null};
            MapEvents.getScreenShot(map, bitmap -> shot[0] = bitmap, null);
            for (int i = 0; i < 10 && shot[0] == null; i++) {
                frame(activity.mapView);
            }
            assertNotNull(shot[0]);
            try (FileOutputStream out = new FileOutputStream("target/example-map.png")) {
                shot[0].compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("camera: " + map.getCameraPosition());
            System.out.println("marker: " + activity.marker.getId() + " \"" + activity.marker.getTitle() + "\" at "
                    + activity.marker.getPosition());
        }
    }
}
