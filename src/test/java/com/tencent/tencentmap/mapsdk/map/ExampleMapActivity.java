/*
 * Builds the example map screen. onCreate makes a MapView, shows it and passes it to MapActivity
 * through setMapView. Through the view's MapController it then adds a titled marker at (39.9087,
 * 116.3975) and a blue 8-pixel polyline through that point, and moves the camera to zoom 12
 * slightly south of it. The view and marker stay in fields so the test can read them.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Color;
import android.os.Bundle;

import com.tencent.mapsdk.engine.MapController;
import com.tencent.mapsdk.engine.MapView;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.PolylineOptions;

/** The library's example: an activity that shows a map with a marker and a polyline. */
public class ExampleMapActivity extends MapActivity {
    MapView mapView;
    Marker marker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = new MapView(this);
        setContentView(mapView);
        setMapView(mapView);

        MapController map = mapView.getProjection();
        LatLng square = new LatLng(39.9087, 116.3975);
        marker = map.addMarker(new MarkerOptions().position(square).title("Square").snippet("city centre"));
        map.addPolyline(new PolylineOptions().color(Color.BLUE).width(8)
                .add(new LatLng(39.93, 116.33), square, new LatLng(39.86, 116.45)));
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(39.885, 116.3975), 12));
    }
}
