/*
 * Runs ExampleMapActivity through its Robolectric setup with native graphics and draws its map
 * with TestMap against the test tile server. It saves a screenshot to target/example-map.png and
 * prints the camera position and the marker.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;

import com.tencent.mapsdk.engine.TestMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import static org.junit.Assert.assertNotNull;

/** Runs the example: mvn -B test -Dtest=ExampleMapActivityTest writes target/example-map.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExampleMapActivityTest {

    @Test
    public void showsTheExampleMapAndSavesItsScreenshot() throws Exception {
        TestMap.tileServer();
        ExampleMapActivity activity = Robolectric.buildActivity(ExampleMapActivity.class).setup().get();
        TestMap m = new TestMap(activity.mapView);
        // The first drawLoaded frame has the tiles on it, so the screenshot request that follows
        // is answered by a later draw.
        m.drawLoaded();
        // A one-element array lets the callback lambda hand the bitmap out. Up to ten more frames
        // are drawn until the callback has run.
        Bitmap[] shot = {null};
        MapEvents.getScreenShot(m.map, bitmap -> shot[0] = bitmap, null);
        for (int i = 0; i < 10 && shot[0] == null; i++) {
            m.draw();
        }
        assertNotNull(shot[0]);
        try (FileOutputStream out = new FileOutputStream("target/example-map.png")) {
            // PNG is lossless, so Android ignores the quality value 100.
            shot[0].compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("camera: " + m.map.getCameraPosition());
        System.out.println("marker: " + activity.marker.getId() + " \"" + activity.marker.getTitle() + "\" at "
                + activity.marker.getPosition());
    }
}
