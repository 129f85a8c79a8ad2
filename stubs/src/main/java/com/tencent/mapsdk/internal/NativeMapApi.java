// Stand-in for the native vector map engine (its JNI library and GL renderer), which is not
// rebuilt here. Plain Java, no System.loadLibrary: it keeps what it is given in memory (objects by
// the id their add returned, values by name, per object as "name#id") so that a get reads what a
// set stored. It draws nothing; it only tracks whether anything changed since the last frame.
package com.tencent.mapsdk.internal;

import android.graphics.Rect;

import com.tencent.map.lib.callbacks.TileOverlayCallback;
import com.tencent.map.lib.models.AggregationOverlayInfo;
import com.tencent.map.lib.models.AnnocationText;
import com.tencent.map.lib.models.AnnocationTextResult;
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
import com.tencent.tencentmap.mapsdk.maps.model.VectorHeatAggregationUnit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeMapApi {
    static final String VERSION = "stand-in 1.0";

    /** Values last set, by name; what the engine would have loaded can be put here too. */
    public final Map<String, Object> values = new HashMap<>();
    /** Objects added, by id: the info given, or the list of a marker's or a line's values. */
    public final Map<Long, Object> objects = new HashMap<>();
    private final List<int[]> lackedTrafficBlocks = new ArrayList<>();
    private long lastId;
    private boolean dirty;

    /**
     * The handle is drawn from the same counter as object ids, and every method here ignores its h
     * argument, so all handles share one set of values and objects in this stub, whereas the
     * native engine keeps a separate engine behind each handle it creates.
     */
    long nativeCreateEngine() {
        return ++lastId;
    }

    private void set(String name, Object value) {
        values.put(name, value);
        dirty = true;
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name, T fallback) {
        Object value = values.get(name);
        return value == null ? fallback : (T) value;
    }

    private long add(Object object) {
        objects.put(++lastId, object);
        dirty = true;
        return lastId;
    }

    private void update(long id, Object object) {
        if (objects.containsKey(id)) {
            objects.put(id, object);
            dirty = true;
        }
    }

    private void remove(long id) {
        dirty |= objects.remove(id) != null;
    }

    /** Degrees per screen pixel at the current scale level (256-pixel world at level 0). */
    private double degreesPerPixel() {
        return 360.0 / 256 / Math.pow(2, get("scaleLevel", 0));
    }

    private GeoPoint center() {
        return get("center", new GeoPoint());
    }

    // Engine settings
    void nativeSetLanguage(long h, int language) { set("language", language); }
    int nativeGetLanguage(long h) { return get("language", 0); }
    void nativeSetServerHost(long h, String host) { set("serverHost", host); }
    void nativeMapSetSatelliteServerFullUrl(long h, String url) { set("satelliteUrl", url); }
    void nativeResetEnginePath(long h, String cfg, String data, String sat) { set("enginePaths", new String[] {cfg, data, sat}); }
    void nativeSetMapFontSize(long h, int size) { set("fontSize", size); }
    void nativeEnableBuilding(long h, boolean enable) { set("building", enable); }
    void nativeEnableBaseMap(long h, boolean enable) { set("baseMap", enable); }
    void nativeSetBuilding3DEffect(long h, boolean enable) { set("building3D", enable); }
    void nativeSetCompassImage(long h, String image) { set("compassImage", image); }
    void nativeHideCompass(long h) { set("compassHidden", true); }
    void nativeSetLocationCircleColor(long h, int color) { set("locationCircleColor", color); }
    void nativeSetLocationCircleHidden(long h, boolean hidden) { set("locationCircleHidden", hidden); }
    void nativeSetLocationFollow(long h, boolean follow, boolean north, boolean walk, boolean navigating) { set("locationFollow", new boolean[] {follow, north, walk, navigating}); }
    int nativeSetLocationMarkerImage(long h, String image, float anchorU, float anchorV) { set("locationMarkerImage", image); return image == null || image.isEmpty() ? 0 : 1; }
    void nativeUpdateMapResource(long h, String file) { set("mapResource", file); }
    void nativeMapLoadKMLFile(long h, String file) { set("kmlFile", file); }
    void nativeResumeRenderMsgQueue(long h) { set("renderQueueResumed", true); }

    // Camera
    void nativeSetScale(long h, double scale, boolean animated) { set("scale", scale); }
    void nativeSetScaleLevel(long h, int level, boolean animated) { set("scaleLevel", level); }
    void nativeZoomOut(long h) { set("scaleLevel", get("scaleLevel", 0) - 1); }
    void nativeSetRotate(long h, float rotate, boolean animated) { set("rotate", rotate); }
    void nativeSetCenter(long h, GeoPoint p, boolean animated) { set("center", new GeoPoint(p.latitudeE6, p.longitudeE6)); }
    void nativeSetCenterMapPointAndScaleLevel(long h, GeoPoint p, int level, boolean animated) { nativeSetCenter(h, p, animated); set("scaleLevel", level); }
    void nativeSetScreenCenterOffset(long h, float x, float y, boolean moveMap) { set("screenCenterOffset", new float[] {x, y}); }
    void nativeSetFlagOfZoomToSpanForLocation(long h, float top, float left, float bottom, float right) { set("zoomToSpanPadding", new float[] {top, left, bottom, right}); }
    void nativeZoomToSpanForNavigation(long h, GeoPoint p, int minLevel, int maxLevel, boolean animated) { set("zoomToSpan", Arrays.asList(p, minLevel, maxLevel)); }

    void nativeGetCenterMapPoint(long h, GeoPoint out) {
        out.latitudeE6 = center().latitudeE6;
        out.longitudeE6 = center().longitudeE6;
    }

    void nativeMoveBy(long h, float dx, float dy, boolean animated) {
        double d = degreesPerPixel() * 1e6;
        nativeSetCenter(h, new GeoPoint((int) (center().latitudeE6 + dy * d), (int) (center().longitudeE6 - dx * d)), animated);
    }

    /** Fills {lon, lat} for a screen point measured from the screen center. */
    void nativeFromScreenLocation(long h, byte[] param, float x, float y, double[] out) {
        out[0] = center().longitudeE6 / 1e6 + x * degreesPerPixel();
        out[1] = center().latitudeE6 / 1e6 - y * degreesPerPixel();
    }

    void nativeToScreenLocation(long h, byte[] param, double lat, double lon, float[] out) {
        out[0] = (float) ((lon - center().longitudeE6 / 1e6) / degreesPerPixel());
        out[1] = (float) ((center().latitudeE6 / 1e6 - lat) / degreesPerPixel());
    }

    /** The scale at which geoRect fills devRect. */
    double nativeGetTargetScale(long h, Rect geoRect, Rect devRect) {
        return Math.min((double) devRect.width() / geoRect.width(), (double) devRect.height() / geoRect.height());
    }

    // Markers
    long nativeAddMarker2(long h, MarkerInfo info) { return add(info); }
    void nativeUpdateMarker(long markerId, MarkerInfo info) { update(markerId, info); }
    int nativeGetEngineId(long markerHandle) { return objects.containsKey(markerHandle) ? (int) markerHandle : -1; }
    void nativeSetMarkerMainSubRelation(long h, int mainId, int subId) { set("mainMarker#" + subId, mainId); }
    void nativeSetMarkerScaleLevelRange(long h, int id, int min, int max) { set("scaleLevelRange#" + id, new int[] {min, max}); }
    void nativeBringElementAbove(long h, int id, int otherId) { set("above#" + id, otherId); }
    void nativeBringElementBelow(long h, int id, int otherId) { set("below#" + id, otherId); }

    void nativeSetIconsHidden(long h, int[] ids, int size, boolean hidden) {
        for (int i = 0; i < size; i++) {
            set("iconHidden#" + ids[i], hidden);
        }
    }

    int nativeAddMarker(long h, String icon, double x, double y, float anchorX, float anchorY, float rotation, float alpha, float scale,
            int zIndex, boolean avoidAnnotation, boolean interactive, boolean fixed, int displayLevel, int priority, boolean clickable, boolean fastLoad) {
        return (int) add(Arrays.asList(icon, x, y, anchorX, anchorY, rotation, alpha, scale, zIndex, avoidAnnotation, interactive, fixed, displayLevel, priority, clickable, fastLoad));
    }

    void nativeUpdateMarkerInfo(long h, int id, String icon, double x, double y, float anchorX, float anchorY, float rotation, float alpha, float scale,
            int zIndex, boolean avoidAnnotation, boolean interactive, boolean fixed, int displayLevel, int priority, boolean clickable, boolean fastLoad) {
        update(id, Arrays.asList(icon, x, y, anchorX, anchorY, rotation, alpha, scale, zIndex, avoidAnnotation, interactive, fixed, displayLevel, priority, clickable, fastLoad));
    }

    // Lines and line text
    int nativeCreateOrUpdateLine(long h, int line, int[] colors, int[] colorIndexes, GeoPoint[] points, String texture, float width, int drawType,
            boolean drawCap, boolean singleColor, boolean gradient, boolean clickable, int zIndex, boolean hasBorder, float borderWidth,
            int[] borderColors, float borderAlpha, int[] pattern, float alpha, int level, boolean visible) {
        List<Object> values = Arrays.asList(colors, colorIndexes, points, texture, width, drawType, drawCap, singleColor, gradient, clickable,
                zIndex, hasBorder, borderWidth, borderColors, borderAlpha, pattern, alpha, level, visible);
        if (objects.containsKey((long) line)) {
            update(line, values);
            return line;
        }
        return (int) add(values);
    }

    void nativeDeleteLine(long h, int line, boolean isRoad) { remove(line); }
    boolean nativeOnTapLine(int line, float x, float y) { return objects.containsKey((long) line); }
    void nativeSetLineSelected(long h, int line, boolean selected) { set("selected#" + line, selected); }
    void nativeSetTurnArrow(long h, int line, List<GeoPoint> points, int start, int end) { set("turnArrow#" + line, new int[] {start, end}); }
    void nativeSetTurnArrowStyle(long h, int line, int color, int borderColor) { set("turnArrowStyle#" + line, new int[] {color, borderColor}); }
    void nativeSetLineDrawArrow(long h, int line, boolean drawArrow) { set("drawArrow#" + line, drawArrow); }
    void nativeSetLineDirectionArrowTextureName(long h, int line, String name) { set("arrowTexture#" + line, name); }
    void nativeSetDrawCap(long h, int line, boolean drawCap) { set("drawCap#" + line, drawCap); }
    void nativeSetLineArrowSpacing(long h, int line, int spacing) { set("arrowSpacing#" + line, spacing); }
    void nativeSetLineFootPrintSpacing(long h, int line, int spacing) { set("footPrintSpacing#" + line, spacing); }
    void nativeLineInsertPoint(long h, int line, GeoPoint point, int index) { set("point#" + line + "@" + index, point); }

    void nativeLineClearPoint(long h, int line, GeoPoint point, int index) {
        values.remove("point#" + line + "@" + index);
        dirty = true;
    }

    int addLineText(long h, GeoPoint[] points, PolylineOptions.Text text) {
        int id = (int) add(points);
        set("lineTextStyle#" + id, text);
        return id;
    }

    void setLineTextStyle(long h, int id, PolylineOptions.Text text) {
        if (objects.containsKey((long) id)) {
            set("lineTextStyle#" + id, text);
        }
    }

    // Overlays
    long nativeAddHeatmapOverlay(long h, HeatmapInfo info) { return add(info); }
    void nativeUpdateHeatmapOverlay(long h, long id, HeatmapInfo info) { update(id, info); }
    long nativeAddArcLineOverlay(long h, ArcLineOverlayInfo info) { return add(info); }
    void nativeUpdateArcLineOverlay(long h, long id, ArcLineOverlayInfo info) { update(id, info); }
    long nativeAddAggregatioinOverlay(long h, AggregationOverlayInfo info) { return add(info); }
    void nativeUpdateAggregatioinOverlay(long h, long id, AggregationOverlayInfo info) { update(id, info); }
    long nativeAddScatterOverlay(long h, ScatterPlotInfo info) { return add(info); }
    void nativeUpdateScatterPlotOverlay(long h, long id, ScatterPlotInfo info) { update(id, info); }
    long nativeAddTrailOverlay(long h, TrailOverlayInfo info) { return add(info); }
    void nativeUpdateTrailOverlay(long h, long id, TrailOverlayInfo info) { update(id, info); }
    long nativeAddGroundOverlay(long h, GroundOverlayInfo info) { return add(info); }
    void nativeUpdateGroundOverlay(long h, long id, GroundOverlayInfo info) { update(id, info); }
    int nativeAddPolygon(long h, PolygonInfo info) { return (int) add(info); }
    void nativeUpdatePolygon(long h, int polygonId, int borderLineId, PolygonInfo info) { update(polygonId, info); }
    void nativeSetPolygonHidden(long h, int polygonId, int borderLineId, boolean hidden, int[] holeLineIds) { set("hidden#" + polygonId, hidden); }
    int nativeAddCircle(long h, CircleInfo info) { return (int) add(info); }
    int nativeAddMaskLayer(long h, MaskLayer layer) { return (int) add(layer); }
    void nativeUpdateMaskLayer(long h, int id, int color) { set("maskColor#" + id, color); }
    void nativeRemoveMaskLayer(long h, int id) { remove(id); }
    int nativeAddTileOverlay(long h, TileOverlayCallback callback, boolean betterQuality) { return (int) add(callback); }
    boolean nativeIsTileOverlayEnabled(long h) { return objects.values().stream().anyMatch(o -> o instanceof TileOverlayCallback); }
    AnnocationTextResult nativeCreateAnnotationTextBitmap(long h, AnnocationText text) { return null; /* draws nothing */ }

    void nativeDeletePolygon(long h, int polygonId, int borderLineId, int[] holeLineIds) {
        remove(polygonId);
        remove(borderLineId);
        for (int id : holeLineIds == null ? new int[0] : holeLineIds) {
            remove(id);
        }
    }

    /** The unit at the point, for an overlay that was added. */
    VectorHeatAggregationUnit getAggregationUnit(long h, long overlay, LatLng latLng) {
        return objects.containsKey(overlay) ? new VectorHeatAggregationUnit(latLng) : null;
    }

    // Queries and frames
    String nativeGetMapEngineVersion(long h) { return VERSION; }
    String nativeGetDataEngineVersion(long h) { return VERSION; }
    String nativeGetEngineLogInfo(long h) { return objects.size() + " objects, " + values.size() + " values"; }
    String getMapEngineRenderStatus(long h) { return dirty ? "changed" : "drawn"; }
    ArrayList<MapPoi> nativeGetPoisInScreen(long h) { return new ArrayList<>(get("poisInScreen", new ArrayList<MapPoi>())); }
    /** The stand-in loads nothing, so every load has finished. */
    boolean checkMapLoadFinishedTask(long h, int type) { return true; }
    boolean nativeNeedRedraw(long h) { return dirty; }
    boolean nativeNeedDispaly(long h) { return dirty; }
    boolean nativeIsMapDrawFinished(long h) { return !dirty; }
    void nativeUpdateFrame(long h, double elapsedMillis) { values.put("frameElapsed", elapsedMillis); }
    int nativeClearCache(long h) { return values.remove("trafficData") == null ? 0 : 1; }

    boolean nativeGetAndResetDirty(long h) {
        boolean wasDirty = dirty;
        dirty = false;
        return wasDirty;
    }

    /** Draws nothing; tells whether anything changed since the last frame. */
    boolean nativeDrawFrame(long h) {
        return nativeGetAndResetDirty(h);
    }

    // Indoor
    void nativeSetIndoorFloor(long h, int floor) { set("indoorFloor", floor); }
    int nativeGetIndoorCurrentFloorId(long h) { return get("indoorFloor", 0); }
    String[] nativeGetIndoorFloorNames(long h) { return get("indoorFloorNames", null); }
    Rect nativeGetIndoorBound(long h) { return get("indoorBound", null); }
    String nativeGetActiveIndoorBuildingGUID(long h) { return get("indoorBuildingGUID", null); }
    String nativeGetCurIndoorName(long h, GeoPoint p) { return get("indoorName", null); }
    int getIndoorOutlineZoom(long h, String buildingId) { return get("indoorOutlineZoom#" + buildingId, -1); }
    void nativeSetIndoorMaskColor(long h, int color) { set("indoorMaskColor", color); }
    void nativeSetIndoorActiveScreenArea(long h, float x, float y, float width, float height) { set("indoorActiveArea", new float[] {x, y, width, height}); }
    void nativeSetIndoorBuildingPickEnabled(long h, boolean enabled) { set("indoorPick", enabled); }
    void nativeSetIndoorConfigType(long h, int type) { set("indoorConfigType", type); }
    void nativeSetShowIndoorBuildingWhiteList(long h, String[] ids) { set("indoorWhiteList", ids); }

    // Traffic
    void nativeShowTraffic(long h) { set("traffic", true); }
    void nativeHideTraffic(long h) { set("traffic", false); }
    void nativeSetTrafficMode(long h, int mode, int type) { set("trafficMode", new int[] {mode, type}); }
    void nativeSetTrafficColor(long h, int smooth, int slow, int jam, int heavyJam) { set("trafficColor", new int[] {smooth, slow, jam, heavyJam}); }
    int nativeIsCityHasTraffic(long h, String city) { return get("trafficCity#" + city, 0); }
    boolean nativeHasStreetRoad(long h, String city) { return get("streetRoad#" + city, false); }

    void nativeGetTrafficCityInfo(long h, String city, CityTrafficInfo info) {
        info.cityName = city;
        info.hasTraffic = nativeIsCityHasTraffic(h, city) != 0;
    }

    /** Copies the codes of the known cities (put under "cityCodes") into out, at most max. */
    int nativeQueryCityCodeList(long h, Rect geoRect, int level, int[] out, int max) {
        int[] codes = get("cityCodes", new int[0]);
        int n = Math.min(codes.length, max);
        System.arraycopy(codes, 0, out, 0, n);
        return n;
    }

    /** A block that is not in the cache is marked lacking until traffic data comes. */
    void nativeCheckTrafficBlockCache(long h, int level, int left, int top, int right, int bottom) {
        lackedTrafficBlocks.add(new int[] {left, top, bottom, right, 0, level, 0, 0, 0});
    }

    /** Nine ints per lacking block: left, top, bottom, right, version, level, status, time, type. */
    int[] nativeFetchLackedTrafficBlocks(long h) {
        int[] out = new int[lackedTrafficBlocks.size() * 9];
        for (int i = 0; i < lackedTrafficBlocks.size(); i++) {
            System.arraycopy(lackedTrafficBlocks.get(i), 0, out, 9 * i, 9);
        }
        return out;
    }

    int nativeRefreshTrafficData(long h, byte[] data, int length, boolean force, boolean incremental) {
        set("trafficData", Arrays.copyOf(data, length));
        lackedTrafficBlocks.clear();
        return 0;
    }
}
