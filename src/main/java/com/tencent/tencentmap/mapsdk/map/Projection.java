/*
 * Converts between map pixels and geographic points and turns metres into pixels by handing each
 * call to the MapStateMonitor held in projectionImpl. Only distanceBetween computes its own
 * result, taking just the degree-to-radian factor from the engine projection reached through that
 * monitor's mapContext.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Point;

import com.tencent.mapsdk.engine.MapProjection;
import com.tencent.mapsdk.engine.GeoPoint3;
import com.tencent.mapsdk.engine.MapStateMonitor;
import com.tencent.mapsdk.raster.model.GeoPoint;

public class Projection {

	final MapStateMonitor projectionImpl;
	
	public Projection(MapStateMonitor mapMonitor) {
		projectionImpl = mapMonitor;
	}
	/**
	 * Great-circle distance in metres on a sphere, returned with only float precision.
	 */
	public double distanceBetween(GeoPoint aPt1, GeoPoint aPt2) {
		// The projection is fetched again on each call, so distances use whatever factor the
		// engine holds at that moment.
		MapProjection projection = projectionImpl.mapContext.getProjection();
		// Coordinates are in millionths of a degree, so the divisions by 1E6 below turn them back
		// into degrees before conversion to radians.
		GeoPoint3 start = new GeoPoint3(aPt1.getLatitudeE6(), aPt1.getLongitudeE6());
		GeoPoint3 end = new GeoPoint3(aPt2.getLatitudeE6(), aPt2.getLongitudeE6());

		// 经纬度转为弧度
		double startLon = start.lonE6 / 1E6 * projection.degreesToRadians;
		double startLat = start.latE6 / 1E6 * projection.degreesToRadians;
		double endLon = end.lonE6 / 1E6 * projection.degreesToRadians;
		double endLat = end.latE6 / 1E6 * projection.degreesToRadians;

		// 单位球面上的三维坐标
		double startX = Math.cos(startLat) * Math.cos(startLon);
		double startY = Math.cos(startLat) * Math.sin(startLon);
		// Identical points give identical coordinates, a chord of 0 and a distance of 0.
		double startZ = Math.sin(startLat);
		double endX = Math.cos(endLat) * Math.cos(endLon);
		double endY = Math.cos(endLat) * Math.sin(endLon);
		double endZ = Math.sin(endLat);

		// Chord through the unit sphere. For points 90° apart the chord is √2, asin(√2/2) = π/4,
		// and π/4 × 12742001.6 ≈ 10007543 m.
		double chord = Math.sqrt((startX - endX) * (startX - endX) + (startY - endY) * (startY - endY)
				+ (startZ - endZ) * (startZ - endZ));
		// 由弦长求大圆距离，乘以地球直径（米）
		return (float) (Math.asin(chord / 2.0) * 1.27420015798544E7);
	}

	/**
	 * This and the remaining methods return the monitor's result unchanged.
	 */
	public GeoPoint fromPixels(int aX, int aY) {
		return projectionImpl.fromPixels(aX, aY);
	}

	public float metersToEquatorPixels(float aMeters) {
		return projectionImpl.metersToEquatorPixels(aMeters);
	}

	public float metersToPixels(double aMeters, double aLatitude) {
		return projectionImpl.metersToPixels(aMeters, aLatitude);
	}

	public Point toPixels(GeoPoint aGeopoint, Point aReuse) {
		return projectionImpl.toPixels(aGeopoint, aReuse);
	}
}
