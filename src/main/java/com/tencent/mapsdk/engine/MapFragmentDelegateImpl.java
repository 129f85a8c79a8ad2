/*
 * Bridges a host fragment's lifecycle to one lazily created MapSurfaceView. The application
 * context is stored in a static field by onAttach, attachActivity or the inflater, and getMap or
 * createView needs it to size MapConfig.density from the screen dpi and build the map. createView
 * also applies the saved CameraState (camera target and zoom, gestures, traffic, map type), taken
 * from attachActivity or from the "MapOptions" bundle entry that saveState writes. The start,
 * resume, pause and destroy calls reach the map only once it exists.
 */
package com.tencent.mapsdk.engine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mapsdk.raster.model.CameraPosition;

public final class MapFragmentDelegateImpl implements MapListener {
    /**
     * Static and volatile, so one application context is shared by every instance and a write from
     * one thread is visible to the others.
     */
    public static volatile Context appContext = null;
    private MapListener mapDelegate;
    private CameraState mapOptions;

    @Override
    public final void onAttach(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    @Override
    public final MapListener getMap() {
        // The map is built once; later calls return the same instance, so the density is computed
        // only on the first call.
        if (this.mapDelegate == null) {
            if (appContext == null) {
                // A context must be supplied by onAttach, attachActivity or MapsInitializer first,
                // or this NullPointerException is thrown.
                throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
            }
            int screenDensity = appContext.getResources().getDisplayMetrics().densityDpi;
            // Maps densityDpi to MapConfig.density, as createView does. For example, 320 dpi gives
            // 1.0, 480 gives 1.5, and anything above 640 gives 0.9.
            if (screenDensity <= 120) {
                MapConfig.density = 0.5F;
            } else if (screenDensity <= 160) {
                MapConfig.density = 0.6F;
            } else if (screenDensity <= 240) {
                MapConfig.density = 0.87F;
            } else if (screenDensity <= 320) {
                MapConfig.density = 1.0F;
            } else if (screenDensity <= 480) {
                MapConfig.density = 1.5F;
            } else if (screenDensity <= 640) {
                MapConfig.density = 1.8F;
            } else {
                MapConfig.density = 0.9F;
            }
            this.mapDelegate = new MapSurfaceView(appContext);
        }
        return this.mapDelegate;
    }

    @Override
    public final void attachActivity(Activity activity, CameraState options) {
        // Unlike onAttach, there is no null check here: a null activity throws a
        // NullPointerException.
        appContext = activity.getApplicationContext();
        this.mapOptions = options;
    }

    @Override
    public final View createView(LayoutInflater inflater, Bundle savedInstanceState) {
        if (this.mapDelegate == null) {
            // The inflater's context is used only when no context was stored earlier.
            if (appContext == null && inflater != null) {
                appContext = inflater.getContext().getApplicationContext();
            }
            if (appContext == null) {
                throw new NullPointerException("Context 为 null 请在地图调用之前 使用 MapsInitializer.initialize(Context paramContext) 来设置Context");
            }
            int screenDensity = appContext.getResources().getDisplayMetrics().densityDpi;
            // Same dpi-to-density table as in getMap, so both creation paths give the same scale.
            if (screenDensity <= 120) {
                MapConfig.density = 0.5F;
            } else if (screenDensity <= 160) {
                MapConfig.density = 0.6F;
            } else if (screenDensity <= 240) {
                MapConfig.density = 0.87F;
            } else if (screenDensity <= 320) {
                MapConfig.density = 1.0F;
            } else if (screenDensity <= 480) {
                MapConfig.density = 1.5F;
            } else if (screenDensity <= 640) {
                MapConfig.density = 1.8F;
            } else {
                MapConfig.density = 0.9F;
            }
            this.mapDelegate = new MapSurfaceView(appContext);
        }
        // Options passed through attachActivity take priority; the saved bundle is read only when
        // none were given.
        if (this.mapOptions == null && savedInstanceState != null) {
            this.mapOptions = savedInstanceState.getParcelable("MapOptions");
        }
        // The camera move is queued and not applied at once, and the gesture and traffic flags are
        // copied from the options one by one.
        if (this.mapOptions != null && this.mapDelegate != null) {
            CameraState o = this.mapOptions;
            MapListener map = this.mapDelegate;
            if (o.cameraPosition != null) {
                CameraPosition position = o.cameraPosition;
                if (position != null) {
                    map.queueCameraUpdate(CameraUpdate2.newLatLngZoomInternal(position.getTarget(), position.getZoom()));
                }
            }
            MapListener uiSettings = map.getGestureGate();
            uiSettings.setScrollGesturesEnabled(Boolean.valueOf(o.scrollGesturesEnabled).booleanValue());
            uiSettings.setRotateGesturesEnabled(Boolean.valueOf(o.rotateGesturesEnabled).booleanValue());
            uiSettings.setZoomGesturesEnabled(Boolean.valueOf(o.zoomGesturesEnabled).booleanValue());
            Boolean.valueOf(o.tiltGesturesEnabled);
            uiSettings.setTrafficEnabled(Boolean.valueOf(o.trafficEnabled).booleanValue());
            // The compass angle is reset to 0 whatever the saved options hold.
            uiSettings.setCompassAngle(0);
            map.setMapMode(o.mapType);
        }
        Logger.logVerbose("MapFragmentDelegateImp", "onCreateView");
        // The returned view is the map's overlay container, not the map object itself.
        return this.mapDelegate.getOverlayContainer();
    }

    @Override
    public final void onStart() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onStart();
        }
    }

    @Override
    public final void onResume() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onResumeMap();
        }
    }

    @Override
    public final void onPause() {
        if (this.mapDelegate != null) {
            this.mapDelegate.onPauseMap();
        }
    }

    @Override
    public final void onLowMemory() {
        // Low-memory events are only logged; nothing is freed.
        Logger.logVerbose(null, "onLowMemory run");
    }

    @Override
    public final void saveState(Bundle outState) {
        // Without a map there is no camera to save, so outState is left untouched.
        if (this.mapDelegate != null) {
            if (this.mapOptions == null) {
                this.mapOptions = new CameraState();
            }
            CameraState options = this.mapOptions;
            // getMap returns the existing map here, because the null case was ruled out above.
            MapListener delegateMapView = this.getMap();
            CameraPosition cameraPosition = delegateMapView.getCameraPosition();
            options.cameraPosition = cameraPosition;
            this.mapOptions = options;
            // Written under the same "MapOptions" key that createView reads back.
            outState.putParcelable("MapOptions", this.mapOptions);
        }
    }

    @Override
    public final void onDestroy() {
        // Only a map that was created is cleared and destroyed.
        if (this.mapDelegate != null) {
            getMap().clearMap();
            this.getMap().onDestroy();
        }
    }
}
