/*
 * Base activity that forwards its lifecycle callbacks to one MapView kept in a static field, so
 * every instance shares the same view. The bundle from onCreate is also kept statically and handed
 * to the view when a subclass calls setMapView, so that call must come after super.onCreate. Until
 * setMapView runs, every lifecycle forward is skipped by its null check.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mapsdk.engine.MapView;

public abstract class MapActivity extends Activity {

    private static MapView mapView;

    private static Bundle savedState ;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        savedState = savedInstanceState;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
            // Each resume hides the compass and reapplies map type 1, scroll gestures and logo
            // position 0, replacing any settings changed since.
            mapView.getProjection().getUiSettings().hideCompass();

            mapView.getProjection().getUiSettings().setMapType(1);
            mapView.getProjection().getUiSettings().setScrollGesturesEnabled(true);
            mapView.getProjection().getUiSettings().setLogoPosition(0);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState( Bundle outState ) {
        super.onSaveInstanceState( outState );
        if (mapView != null)
            mapView.onCreate(outState);
    }

    public static void setMapView(MapView mapView) {
        MapActivity.mapView = mapView;
        // A null argument throws here, since the field is used right after assignment.
        MapActivity.mapView.onCreateView(savedState);
    }
}
