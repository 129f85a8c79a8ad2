/*
 * Checks that NativeMapCore's tasks reach NativeMapApi, which records what it receives in two
 * maps: values holds settings by name, with a #id suffix for settings of a single object, and
 * objects holds added objects by handle. GL actions are queued with queueGlAction and take effect
 * only when onDrawFrame runs, which gl() does after queueing. core.run executes a query or add
 * task and returns its result. A task can also be executed directly with execute(null). The last
 * test builds a core without createEngine and checks that every task then writes nothing and
 * returns its plain default.
 */
package com.tencent.mapsdk.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.tencent.map.lib.models.AggregationOverlayInfo;
import com.tencent.map.lib.models.ArcLineOverlayInfo;
import com.tencent.map.lib.models.CircleInfo;
import com.tencent.map.lib.models.CityTrafficInfo;
import com.tencent.map.lib.models.GeoPoint;
import com.tencent.map.lib.models.GroundOverlayInfo;
import com.tencent.map.lib.models.HeatmapInfo;
import com.tencent.map.lib.models.MarkerInfo;
import com.tencent.map.lib.models.MaskLayer;
import com.tencent.map.lib.models.PolygonInfo;
import com.tencent.map.lib.models.ScatterPlotInfo;
import com.tencent.map.lib.models.TrailOverlayInfo;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MapPoi;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/** The engine tasks run through their owner, read back through query tasks and the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NativeMapCoreTest {
    private NativeMapCore core;
    private NativeMapApi api;

    @Before
    public void setUp() {
        core = new NativeMapCore();
        // createEngine gives the core the native handle that the tasks need; without it they do
        // nothing.
        core.createEngine();
        api = core.nativeApi;
    }

    /**
     * One frame after the queueing, so every action passed here has applied by the time gl
     * returns.
     */
    private void gl(GlTask.Action... actions) {
        for (GlTask.Action action : actions) {
            core.queueGlAction(action);
        }
        core.onDrawFrame(null);
    }

    /**
     * Reads a recorded value by key; null means the task never wrote it.
     */
    private Object v(String name) {
        return api.values.get(name);
    }

    @Test
    public void settingsReachTheEngine() {
        // All settings apply in one frame. Each lands under its own value name, except the
        // language, which is read back through GetLanguageCallback.
        gl(new SetLanguageTask(core, 2), new SetServerHostTask(core, "localhost"),
                new SetSatelliteServerUrlTask(core, "http://localhost/sat"), new ResetEnginePathTask(core, "cfg", "data", "sat"),
                new SetMapFontSizeTask(core, 3), new EnableBuildingTask(core, false), new EnableBaseMapTask(core, true),
                new SetCompassImageAction(core, "compass.png"), new SetLocationCircleColorAction(core, 0xff00ff00), new SetLocationCircleHiddenAction(core, true));
        assertEquals(2, (int) core.run(new GetLanguageCallback(core)));
        assertEquals("localhost", v("serverHost"));
        assertEquals("http://localhost/sat", v("satelliteUrl"));
        // The three paths are kept together as one array, in the order given.
        assertArrayEquals(new String[] {"cfg", "data", "sat"}, (String[]) v("enginePaths"));
        assertEquals(3, v("fontSize"));
        assertEquals(false, v("building"));
        assertEquals(true, v("baseMap"));
        assertEquals("compass.png", v("compassImage"));
        assertEquals(0xff00ff00, v("locationCircleColor"));
        assertEquals(true, v("locationCircleHidden"));
    }

    @Test
    public void cameraMovesAndScales() {
        // Before onSurfaceCreated neither applies: the scale stays unset and the centre still
        // reads latitude 0.
        gl(new SetScaleIfReadyTask(core, 3.0), new SetCenterAction(core, new GeoPoint(10_000_000, 20_000_000)));
        assertNull("waits for the surface", v("scale"));
        assertEquals("center waits too", 0, core.run(new CenterMapPointCallback(core)).latitudeE6);
        core.onSurfaceCreated(null);
        gl(new SetScaleIfReadyTask(core, 3.0), new SetCenterAction(core, new GeoPoint(10_000_000, 20_000_000)));
        assertEquals(3.0, v("scale"));
        // The plain 0.5 scale replaces 3.0. Moving 128 px at scale level 2 shifts the centre 45
        // degrees west, 128/1024 of 360, where 1024 is 256·2², while the latitude is unchanged.
        gl(new SetScaleTask(core, 0.5), new SetScaleLevelTask(core, 2), new MoveByAction(core, 128, 0));
        assertEquals(0.5, v("scale"));
        GeoPoint center = core.run(new CenterMapPointCallback(core));
        assertEquals(20_000_000 - 45_000_000, center.longitudeE6);
        assertEquals(10_000_000, center.latitudeE6);

        // Both calls return true and store the offset exactly as given, and the centre geo point
        // stays within 1 unit either way.
        assertEquals(true, core.run(new SetScreenCenterOffsetRunnable(core, true, 5, 6)));
        assertArrayEquals(new float[] {5, 6}, (float[]) v("screenCenterOffset"), 0);
        assertEquals(true, core.run(new SetScreenCenterOffsetRunnable(core, false, 7, 8)));
        assertArrayEquals(new float[] {7, 8}, (float[]) v("screenCenterOffset"), 0);
        GeoPoint kept = core.getCenterGeoPoint();
        assertEquals(center.latitudeE6, kept.latitudeE6, 1);
        assertEquals(center.longitudeE6, kept.longitudeE6, 1);
        // Fitting a 100x50 rect into 200x200 allows min(200/100, 200/50) = 2.
        assertEquals(2.0, core.run(new GetTargetScaleRunnable(core, new Rect(0, 0, 100, 50), new Rect(0, 0, 200, 200))));
    }

    @Test
    public void markersAreAddedUpdatedAndRelated() {
        MarkerItem item = new MarkerItem();
        item.iconName = "pin.png";
        // The id is the key of a list in objects whose first element is the icon name.
        item.id = (Integer) core.run(new AddMarkerRunnable(core, item));
        // The name is changed after adding, so it reaches the engine only through
        // UpdateMarkerInfoAction.
        item.iconName = "pin2.png";
        MarkerInfo info = new MarkerInfo();
        MarkerInfo info2 = new MarkerInfo();
        // This form returns a long handle and stores the MarkerInfo object itself, which
        // UpdateMarkerAction later replaces.
        long handle = core.run(new AddMarkerCallback(core, info));
        assertSame(info, api.objects.get(handle));
        gl(new UpdateMarkerInfoAction(core, item), new UpdateMarkerAction(core, handle, info2),
                new SetMarkerMainSubRelationTask(core, item.id, (int) handle), new SetMarkerScaleLevelRangeTask(core, item.id, 3, 18),
                new SetIconsHiddenAction(core, new int[] {item.id, 99}, 1, true));
        assertEquals("pin2.png", ((List<?>) api.objects.get((long) item.id)).get(0));
        assertSame(info2, api.objects.get(handle));
        // A known handle maps back to itself as an int; an unknown one gives -1.
        assertEquals((int) handle, (int) core.run(new GetEngineIdCallback(core, handle)));
        // The relation is stored under the sub marker's handle, with the main marker's id as its
        // value.
        assertEquals(item.id, v("mainMarker#" + handle));
        assertArrayEquals(new int[] {3, 18}, (int[]) v("scaleLevelRange#" + item.id));
        // Only the first id ends up with a hidden flag; 99 gets no key at all.
        assertEquals(true, v("iconHidden#" + item.id));
        assertNull(v("iconHidden#99"));
    }

    @Test
    public void lineIsCreatedStyledAndEdited() {
        MapLine line = new MapLine();
        line.options.points.add(new GeoPoint(1, 2));
        line.options.points.add(new GeoPoint(3, 4));
        line.options.arrowTextureName = "arrow.png";
        line.options.drawArrow = true;
        line.options.spacing = 20;
        line.turnArrow = new MapLine.TurnArrow();
        line.turnArrow.endIndex = 1;
        line.point = new GeoPoint(5, 6);
        // Creating the line also writes the handle into line.lineHandle; element 3 of its object
        // list is the texture name.
        int handle = (Integer) core.run(new GetLineHandleRunnable(core, line));
        assertEquals(handle, line.lineHandle);
        assertEquals("color_texture_flat_style.png", ((List<?>) api.objects.get((long) handle)).get(3));

        line.options.lineTypes = new int[] {33};
        // Run directly, the update applies its texture and queues seven follow-up actions in this
        // order, which apply only with the frame below.
        new UpdateLineAction(core, line).execute(null);
        assertEquals(List.of(SetTurnArrowStyleAction.class, SetTurnArrowAction.class, SetLineDrawArrowAction.class, LineInsertPointAction.class,
                SetDrawCapAction.class, SetLineDirectionArrowTextureNameAction.class, SetLineSpacingAction.class),
                core.glActions.stream().map(Object::getClass).collect(Collectors.toList()));
        core.onDrawFrame(null);
        // Line type 33 switches the texture to the point texture.
        assertEquals("color_point_texture.png", ((List<?>) api.objects.get((long) handle)).get(3));
        // The turn arrow is stored as start and end index, 0 and 1.
        assertArrayEquals(new int[] {0, 1}, (int[]) v("turnArrow#" + handle));
        assertEquals(true, v("drawArrow#" + handle));
        assertEquals(false, v("drawCap#" + handle));
        assertEquals("arrow.png", v("arrowTexture#" + handle));
        assertEquals(20, v("arrowSpacing#" + handle));
        // The point instance is stored under index 0 of the line; clearing removes that key.
        assertSame(line.point, v("point#" + handle + "@0"));
        gl(new LineClearPointAction(core, line));
        assertNull(v("point#" + handle + "@0"));

        LineOverlay overlay = new LineOverlay();
        overlay.lineId = handle;
        overlay.lineOptions.lineType = 1;
        overlay.lineOptions.spacing = 7;
        PolylineOptions.Text style = new PolylineOptions.Text();
        int text = core.run(new AddLineTextCallback(core, new GeoPoint[] {new GeoPoint(1, 2)}, new PolylineOptions.Text()));
        gl(new SetLineSpacingTask(core, overlay), new SetLineTextStyleTask(core, text, style));
        // Spacing set through a LineOverlay lands under footPrintSpacing, a key apart from the
        // arrowSpacing set above.
        assertEquals(7, v("footPrintSpacing#" + handle));
        assertSame(style, v("lineTextStyle#" + text));
    }

    @Test
    public void overlaysAreAddedAndUpdated() {
        HeatmapInfo heat = new HeatmapInfo();
        ArcLineOverlayInfo arc = new ArcLineOverlayInfo();
        AggregationOverlayInfo aggregation = new AggregationOverlayInfo();
        ScatterPlotInfo scatter = new ScatterPlotInfo();
        TrailOverlayInfo trail = new TrailOverlayInfo();
        GroundOverlayInfo ground = new GroundOverlayInfo();
        ground.bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        ground.southWest = new GeoPoint(0, 0);
        ground.northEast = new GeoPoint(1, 1);
        PolygonInfo polygon = new PolygonInfo();
        long heatId = core.run(new AddHeatmapOverlayCallback(core, new HeatmapInfo()));
        long arcId = core.run(new AddArcLineOverlayCallback(core, new ArcLineOverlayInfo()));
        long aggregationId = core.run(new AddAggregationOverlayCallback(core, new AggregationOverlayInfo()));
        long scatterId = (Long) core.run(new AddScatterOverlayRunnable(core, new ScatterPlotInfo()));
        long trailId = (Long) core.run(new AddTrailOverlayRunnable(core, new TrailOverlayInfo()));
        long groundId = (Long) core.run(new AddGroundOverlayRunnable(core, ground));
        // A GroundOverlayInfo with no bitmap and no corners gets id 0.
        assertEquals(0L, core.run(new AddGroundOverlayRunnable(core, new GroundOverlayInfo())));
        // The id is stored on the polygon because UpdatePolygonAction finds the object by
        // polygonId.
        polygon.polygonId = (Integer) core.run(new AddPolygonRunnable(core, new PolygonInfo()));
        int circleId = (Integer) core.run(new AddCircleRunnable(core, new CircleInfo()));
        int maskId = (Integer) core.run(new AddMaskLayerRunnable(core, new MaskLayer()));
        gl(new UpdateHeatmapOverlayTask(core, heatId, heat), new UpdateArcLineOverlayTask(core, arcId, arc),
                new UpdateAggregationOverlayTask(core, aggregationId, aggregation), new UpdateScatterPlotOverlayAction(core, scatterId, scatter),
                new UpdateTrailOverlayAction(core, trailId, trail), new UpdateGroundOverlayAction(core, groundId, ground),
                new UpdatePolygonAction(core, polygon), new UpdateMaskLayerAction(core, maskId, 0x80000000));
        // Each update replaces the stored object with the very instance passed.
        assertSame(heat, api.objects.get(heatId));
        assertSame(arc, api.objects.get(arcId));
        assertSame(aggregation, api.objects.get(aggregationId));
        assertSame(scatter, api.objects.get(scatterId));
        assertSame(trail, api.objects.get(trailId));
        assertSame(ground, api.objects.get(groundId));
        assertSame(polygon, api.objects.get((long) polygon.polygonId));
        assertTrue(api.objects.get((long) circleId) instanceof CircleInfo);
        assertEquals(0x80000000, v("maskColor#" + maskId));
        LatLng tap = new LatLng(1, 2);
        // The unit returned for a tap has that same LatLng as its centre.
        assertSame(tap, core.run(new GetAggregationUnitCallback(core, aggregationId, tap)).center);
    }

    @Test
    public void queriesReadTheEngineState() {
        assertEquals(NativeMapApi.VERSION, core.run(new GetMapEngineVersionCallback(core)));
        assertEquals(NativeMapApi.VERSION, core.run(new GetDataEngineVersionCallback(core)));
        assertEquals(-1, (int) core.run(new GetEngineIdCallback(core, 12345)));
        // Executed directly, the task applies at once without a frame.
        new SetLanguageTask(core, 1).execute(null);
        assertEquals(1, (int) core.run(new GetLanguageCallback(core)));
        // One value (the language) and no objects have been recorded at this point.
        assertEquals("0 objects, 1 values", core.run(new GetEngineLogInfoCallback(core)));
        // Until a frame is drawn the status reads changed, a redraw is needed and drawing is not
        // finished; the frame turns all three around.
        assertEquals("changed", core.run(new GetMapEngineRenderStatusCallback(core)));
        assertEquals(true, core.run(new NeedRedrawRunnable(core)));
        assertEquals(false, core.run(new IsMapDrawFinishedRunnable(core)));
        // A frame advances the clock (0 on the first) and draws.
        core.onDrawFrame(null);
        assertEquals(0.0, v("frameElapsed"));
        assertEquals(false, core.run(new NeedRedrawRunnable(core)));
        assertEquals(true, core.run(new IsMapDrawFinishedRunnable(core)));
        assertEquals("drawn", core.run(new GetMapEngineRenderStatusCallback(core)));
        assertTrue(core.run(new CheckMapLoadFinishedCallback(core, 1)));
        ArrayList<MapPoi> pois = new ArrayList<>(List.of(new MapPoi()));
        // Values put straight into the map are returned by the matching query as they are.
        api.values.put("poisInScreen", pois);
        assertEquals(pois, core.run(new GetPoisInScreenCallback(core)));
    }

    @Test
    public void indoorAndTraffic() {
        // The building is made known by putting its values into the map directly.
        api.values.put("indoorBuildingGUID", "b1");
        api.values.put("indoorName", "Mall");
        api.values.put("indoorFloorNames", new String[] {"B1", "F1"});
        api.values.put("indoorBound", new Rect(1, 2, 3, 4));
        gl(new SetIndoorFloorAction(core, 1));
        assertNull("the building is known from the frame that shows it", v("indoorFloor"));
        // Repeated now that a frame has seen the building, so the floor change applies this time.
        gl(new SetIndoorFloorAction(core, 1), new SetIndoorMaskColorAction(core, 0x11223344), new SetIndoorActiveScreenAreaAction(core, 1, 2, 3, 4),
                new SetIndoorBuildingPickEnabledAction(core, true));
        assertEquals(1, core.run(new GetIndoorCurrentFloorIdRunnable(core)));
        assertArrayEquals(new String[] {"B1", "F1"}, core.run(new GetIndoorFloorNamesRunnable(core)));
        assertEquals(new Rect(1, 2, 3, 4), core.run(new GetIndoorBoundRunnable(core)));
        assertEquals("b1", core.run(new GetActiveIndoorBuildingIdRunnable(core)));
        assertEquals("Mall", core.run(new GetCurrentIndoorNameRunnable(core, new GeoPoint())));
        assertEquals(0x11223344, v("indoorMaskColor"));
        assertArrayEquals(new float[] {1, 2, 3, 4}, (float[]) v("indoorActiveArea"), 0);
        assertEquals(true, v("indoorPick"));
        // With the GUID gone, a frame drops the active building, so the floor change to 0 below is
        // ignored.
        api.values.remove("indoorBuildingGUID");
        core.onDrawFrame(null);
        gl(new SetIndoorFloorAction(core, 0));
        assertEquals("with no building the floor change is dropped", 1, core.run(new GetIndoorCurrentFloorIdRunnable(core)));

        // Level 10 and the bounds 1..4 are recorded as a lacking block; the fetched block holds
        // the same numbers with the level last.
        gl(new CheckTrafficBlockCacheAction(core, 10, 1, 2, 3, 4));
        TrafficBlock block = core.run(new FetchLackedTrafficBlocksRunnable(core))[0];
        assertArrayEquals(new int[] {1, 2, 3, 4, 10}, new int[] {block.left, block.top, block.right, block.bottom, block.level});
        // Of the 3 bytes only the first 2 are stored, as the length says; the call returns 0.
        assertEquals(0, core.run(new RefreshTrafficDataRunnable(core, new byte[] {1, 2, 3}, 2)));
        assertArrayEquals(new byte[] {1, 2}, (byte[]) v("trafficData"));
        assertNull("refreshed data leaves no block lacking", core.run(new FetchLackedTrafficBlocksRunnable(core)));
        // A value of 1 under trafficCity#<name> makes the city report traffic, both as
        // CityTrafficInfo and as 1 from CityHasTrafficRunnable.
        api.values.put("trafficCity#Beijing", 1);
        assertTrue(((CityTrafficInfo) core.run(new GetTrafficCityInfoRunnable(core, "Beijing"))).hasTraffic);
        assertEquals(1, core.run(new CityHasTrafficRunnable(core, "Beijing")));
    }

    @Test
    public void withoutNativeHandleTasksDoNothingOrFallBack() {
        // The surface exists but createEngine is never called, so what follows shows the effect of
        // having no handle alone.
        core = new NativeMapCore();
        api = core.nativeApi;
        core.onSurfaceCreated(null);
        MapLine line = new MapLine();
        line.lineHandle = 3;
        gl(new SetLanguageTask(core, 1), new SetScaleAction(core, 2.0), new UpdateMarkerInfoAction(core, new MarkerItem()),
                new SetLineSpacingAction(core, line), new SetLineSelectedAction(core, line), new UpdateHeatmapOverlayTask(core, 1, new HeatmapInfo()),
                new CheckTrafficBlockCacheAction(core, 1, 1, 1, 1, 1), new SetIndoorFloorAction(core, 1));
        // No queued action wrote a value.
        assertTrue(api.values.isEmpty());
        // Without a handle, add tasks return 0 or -1, the target scale is 1.0, the offset call
        // returns false, and lookups return null or a point at latitude 0.
        assertEquals(0L, (long) core.run(new AddMarkerCallback(core, new MarkerInfo())));
        assertEquals(0, core.run(new AddMarkerRunnable(core, new MarkerItem())));
        assertEquals(-1, core.run(new AddTileOverlayRunnable(core, null, false)));
        assertEquals(-1, core.run(new AddLineTextRunnable(core, new GeoPoint[0], new PolylineOptions.Text())));
        assertEquals(-1, (int) core.run(new GetLineHandleRunnable(core, new MapLine())));
        assertEquals(1.0, core.run(new GetTargetScaleRunnable(core, new Rect(), new Rect())));
        assertEquals(-1, core.run(new RefreshTrafficDataRunnable(core, new byte[1], 1)));
        assertEquals(false, core.run(new SetScreenCenterOffsetRunnable(core, true, 1, 2)));
        assertEquals(-1, (int) core.run(new GetIndoorOutlineZoomCallback(core, "b1")));
        assertFalse(core.run(new CheckMapLoadFinishedCallback(core, 1)));
        assertNull(core.run(new CenterMapPointCallback(core)));
        assertNull(core.run(new FetchLackedTrafficBlocksRunnable(core)));
        assertNull(core.run(new GetIndoorBuildingInfoRunnable(core, new GeoPoint())));
        assertNull(core.run(new GetPoisInScreenCallback(core)));
        assertEquals(0, ((GeoPoint) core.run(new FromScreenLocationRunnable(core, null, 1, 1))).latitudeE6);
        assertTrue(api.objects.isEmpty());
    }
}
