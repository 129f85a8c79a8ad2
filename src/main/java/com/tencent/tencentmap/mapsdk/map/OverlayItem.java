/*
 * Builds the MarkerOptions that describe one map item from a point, a title and a snippet, and
 * optionally from a Drawable that is drawn into a bitmap icon. Callers read the options through
 * getMarkerOptions, and setDragable later changes draggability on those same options.
 */
package com.tencent.tencentmap.mapsdk.map;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.mapsdk.engine.GeoPoint3;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.GeoPoint;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

/**
 *
 * OverlayItem类定义了地图覆盖物项
 *
 *
 */
public class OverlayItem {
	private MarkerOptions markerOptions;

	/**
	 * 构造一个具有标题和摘要的地图覆盖物项
	 *
	 * @param geoPoint
	 *            设置经纬度
	 * @param aTitle
	 *            设置标题
	 * @param aSnippet
	 *            设置摘要
	 *            
	 */
	public OverlayItem(GeoPoint geoPoint, String aTitle, String aSnippet) {
		// Microdegree values pass through GeoPoint3 and are divided by 1E6 to get degrees, so a
		// latitude of 39908000 becomes 39.908.
		GeoPoint3 geoPoint3 = new GeoPoint3(
				geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
		// Without a custom icon, the marker is anchored at its bottom centre and is draggable by
		// default.
		setMarkerOptions(new MarkerOptions().anchor(0.5f, 1.0f).position(
				new LatLng((int) geoPoint3.latE6 / 1E6, (int) geoPoint3.lonE6 / 1E6))
				.title(aTitle).snippet(aSnippet).draggable(true));
	}

	public OverlayItem(GeoPoint geoPoint, String aTitle, String aSnippet,
			Drawable aDrawable) {
		GeoPoint3 geoPoint3 = new GeoPoint3(
				geoPoint.getLatitudeE6(), geoPoint.getLongitudeE6());
		// With a custom icon, the anchor is the centre of the image instead.
		MarkerOptions options = new MarkerOptions().anchor(0.5f, 0.5f).position(
				new LatLng((int) geoPoint3.latE6 / 1E6, (int) geoPoint3.lonE6 / 1E6))
				.title(aTitle).snippet(aSnippet);
		
		int width = aDrawable.getIntrinsicWidth();
		int height = aDrawable.getIntrinsicHeight();
		// Drawables that are not opaque need the alpha channel of ARGB_8888, and opaque ones use
		// the smaller RGB_565.
		Config config = aDrawable.getOpacity() != PixelFormat.OPAQUE ? Config.ARGB_8888
				: Config.RGB_565;
		Bitmap bitmap = Bitmap.createBitmap(width, height, config);
		Canvas canvas = new Canvas(bitmap);
		// The bounds must match the bitmap so the drawable fills it at its intrinsic size.
		aDrawable.setBounds(0, 0, width, height);
		aDrawable.draw(canvas);
		
		setMarkerOptions(options.icon(new BitmapDescriptor(bitmap)).draggable(true));
	}

	public MarkerOptions getMarkerOptions() {
		return markerOptions;
	}

	public void setMarkerOptions(MarkerOptions markerOptions) {
		this.markerOptions = markerOptions;
	}
	
	public void setDragable(boolean b) {
		// Works on the current options, which both constructors always set.
		markerOptions.draggable(b);
	}
}
