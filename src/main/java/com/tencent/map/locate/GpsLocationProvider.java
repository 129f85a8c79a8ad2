/*
 * Registers one listener object with the Android LocationManager for both GPS fixes and GPS status
 * events, and forwards them to a single caller-supplied GpsLocationListener. start and stop,
 * guarded by a shared lock object, add and remove that registration and toggle the started flag,
 * so a second start does nothing until stop has run. Each fix is wrapped in a GpsLocation that
 * copies the Location and keeps the used-in-fix satellite count from the latest satellite-status
 * event, which isValid checks together with the fix age. Provider enable and disable events reset
 * the satellite counts and report a status code to the listener.
 */
package com.tencent.map.locate;

import android.content.Context;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;

import com.tencent.map.logging.LogUtil;

import java.util.Iterator;

/**
 * GPS定位提供者
 * 
 */
public final class GpsLocationProvider {

	/****************************************** public interface ********************************************/
	
	public interface GpsLocationListener {
		public void onGpsStatus(int status);
		public void onGpsLocation(GpsLocation loc);
	}
	
	/**
	 * 启动GPS定位提供者
	 * @param context 上下文
	 * @return 是否启动成功
	 */
	public final boolean start(GpsLocationListener listener, Context context) {
		// A repeated call returns true without registering again, so a different listener passed
		// later is ignored until stop has run.
		synchronized(lock) {
			if (started) {
				return true;
			}
			
			if (context == null || listener == null) {
				return false;
			}
			LogUtil.log("startSosoLocGpsProvider");
			this.context = context;
			this.listener = listener;
			try {
				locationManager = (LocationManager)this.context.getSystemService(Context.LOCATION_SERVICE);
				gpsListener = new GpsListener();		
				if (locationManager == null || gpsListener == null) {
					return false;
				}
				try {
					// Asks for GPS updates at least 1000 ms apart with a minimum distance of
					// defaultAccuracy (0 metres), then adds the same object as status listener; if
					// either call throws, the location registration is removed so no
					// half-registration remains and started stays false.
					locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, defaultAccuracy, gpsListener);
					locationManager.addGpsStatusListener(gpsListener);
				}
				catch (Exception e) {
					locationManager.removeUpdates(gpsListener);
					return false;
				}
			}
			catch (Exception e) {
				return false;
			}
			started = true;
			return started;
		}
	}
	
	/**
	 * 停止GPS定位服务
	 */
	public final void stop() {
		synchronized(lock) {
			if (!started) {
				return;
			}
			LogUtil.log("stopSosoLocGpsProvider");
			if (locationManager != null && gpsListener != null) {
				locationManager.removeGpsStatusListener(gpsListener);
				locationManager.removeUpdates(gpsListener);
			}
			started = false;
		}
	}
	
	/**
	 * GPS信息
	 *
	 */
	public final class GpsLocation {
		private Location location = null;
		private int satelliteCount = 0;
		
		public GpsLocation(Location loc, int vSatelliteCount, int uSatelliteCount, int status) {
			if(loc != null) {
				location = new Location(loc);
			}
			// Only the used-in-fix count is kept; it comes from the last
			// GPS_EVENT_SATELLITE_STATUS handled before this fix arrived.
			satelliteCount = uSatelliteCount;
		}
		
		public final boolean isValid() {
			if (location == null) {
				return false;
			}
			// A count of 0 means no satellite status was seen, so the check is skipped; 1 to 3
			// used satellites reject the fix, e.g. 3 gives false while 4 passes on to the age
			// test.
			if (satelliteCount > 0) {
				if (satelliteCount < 4) {
					return false;
				}
			}
			// Last Location超过30秒，不应该被使用了
			if ((System.currentTimeMillis() - location.getTime()) > 30000) {
				return false;
			}
			return true;
		}
		
		public final Location getLocation() {
			return location;
		}
		
	} 
	
	/****************************************** internal interface ********************************************/
	
	private Context context = null;
	private LocationManager locationManager = null;
	private GpsListener gpsListener = null;
	
	/**
	 * Gps监听器
	 *
	 */
	final class GpsListener implements GpsStatus.Listener, LocationListener{
		private int visibleSatellites;
		private int usedSatellites;
		private int gpsStatus;
		
		private GpsListener() {
			visibleSatellites = 0;
			usedSatellites = 0;
			gpsStatus = -1;
		}
		
		public void onLocationChanged(Location loc) {
			// Runs on the LocationManager callback thread without taking lock; the newest wrapper
			// is stored in lastLocation before the listener sees it.
			lastLocation = new GpsLocation(loc, visibleSatellites, usedSatellites, gpsStatus);
			if (listener != null) {
				listener.onGpsLocation(lastLocation);
			}
		}

		public void onProviderDisabled(String provider) {
			try {
				// Events for any provider other than GPS are ignored.
				if (provider == null || !provider.equals(LocationManager.GPS_PROVIDER)) {
					return;
				}
			}
			catch (Exception e) {
				return;
			}
			// Counts are cleared because satellite data from before the provider went off no
			// longer applies.
			visibleSatellites = 0;
			usedSatellites = 0;
			gpsStatus = LocationProvider.OUT_OF_SERVICE;
			if (listener != null) {
				listener.onGpsStatus(gpsStatus);
			}
		}

		public void onProviderEnabled(String provider) {		
			try {
				if (provider == null || !provider.equals(LocationManager.GPS_PROVIDER)) {
					return;
				}
			}
			catch (Exception e) {
				return;
			}
			visibleSatellites = 0;
			usedSatellites = 0;
			gpsStatus = 4;
			if (listener != null) {
				listener.onGpsStatus(gpsStatus);
			}
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
		
		public void onGpsStatusChanged(int event) {
			GpsStatus gs = null;
			switch (event) {
				case GpsStatus.GPS_EVENT_STARTED:
					gpsStatus |= LocationProvider.TEMPORARILY_UNAVAILABLE;
					break;	
				case GpsStatus.GPS_EVENT_FIRST_FIX:
					gpsStatus |= LocationProvider.AVAILABLE;
					break;
				case GpsStatus.GPS_EVENT_STOPPED:
					break;
				case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
					// Both counts are rebuilt from zero on each satellite-status event by walking
					// the current GpsStatus satellites; counting stops once visibleSatellites
					// exceeds getMaxSatellites().
					visibleSatellites = 0;
					usedSatellites = 0;
					gs = locationManager.getGpsStatus(null);
					if (gs == null) {
						break;
					}
					int maxSatellites = gs.getMaxSatellites();
					Iterator<GpsSatellite> it = gs.getSatellites().iterator();
					if (it == null) {
						break;
					}
					while (it.hasNext() && visibleSatellites <= maxSatellites) {
						visibleSatellites++;
						GpsSatellite gss = it.next();
						if (gss.usedInFix()) {
							usedSatellites++;
						}
					}
					break;
			}			
		}
	}
	
	private static float defaultAccuracy = 0f;
	private GpsLocationListener listener = null;
	private GpsLocation lastLocation = null;
	private boolean started = false;
	/**
	 * Empty array used only as the monitor for start and stop.
	 */
	private byte[] lock = new byte[0];

}
