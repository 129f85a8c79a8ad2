/*
 * Converts between latitude/longitude, spherical Mercator metres and screen pixels for a map view,
 * and holds the view's Mercator center, integer zoom level and fractional scale. init must run
 * after construction and before any conversion, scroll or zoom, because it fills the per-level
 * resolution table, the Mercator center, the center pixel and the world bounds those methods read.
 * Scrolling and zooming change centerMercator in place. Zooming splits a requested scale into
 * whole level changes plus a leftover factor, then notifies the map state. collectTiles uses the
 * same resolution table to find the tile under a position and adds rings of neighbours until a
 * ring has no tile on screen.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Point;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * 地图视图中和墨卡托投影相关的内容.
 */
public final class MapProjection {

	private double initialLongitude = 116.39716; // 地图首次中心经度值（默认天安门）
	private double initialLatitude = 39.91669; // 地图首次中心纬度值（默认天安门）

	/**
	 * Metres per pixel at level 0, the standard spherical Mercator value for a 256-pixel-wide
	 * world.
	 */
	private double resolution = 156543.0339; // 初始分辨率

	/**
	 * Half the Mercator world width, so the world spans x and y from -20037508.34 to 20037508.34.
	 */
	private double minX = -20037508.34; // X最小值
	private double maxY = 20037508.34; // Y最大值

	protected int minZoom = MapConfig.minZoomLevel; // 地图最小级别
	protected int maxZoom = MapConfig.maxZoomLevel; // 地图最大级别

	// 地图当前级别
	protected int zoomLevel = 10;

	/**
	 * Index i holds resolution / 2^i and has maxZoom + 2 entries, so index maxZoom + 1 still
	 * exists.
	 */
	protected double[] resolutions = null; // 地图分辨率数组

	// 地图中心-墨卡托坐标
	protected GeoPoint3 centerMercator = null;
	// 地图中心-地理坐标
	protected GeoPoint3 centerGeo = null;
	// 地图中心-像素坐标
	protected Point centerPixel = null;

	private MapState mapState = null;

	protected final void init() {
		// 地图分辨率数组初始化

		resolutions = new double[this.maxZoom + 2];
		for (int i = 0; i < this.maxZoom + 2; i++) {
			// Each level halves the previous one: index 1 is 78271.51695 and index 2 is
			// 39135.758475.
			this.resolutions[i] = this.resolution / (1 << i);
		}

		// 中心点墨卡托坐标转换
		this.centerMercator = lonLatToMercator(new GeoPoint3(initialLatitude, initialLongitude, true));
		this.centerGeo = centerMercator.copy();
		// Reads the static screen size, so MapState must know it before init runs.
		this.centerPixel = new Point(MapState.getScreenWidth() / 2, MapState.getScreenHeight() / 2);

		// These bounds are the wrap range used by pixelToMercator and scrollBy.
		mapBounds = new MapBounds();
		mapBounds.minX = -20037508.0f;
		mapBounds.maxX = 20037508.0f;
		mapBounds.maxY = 20037508.0f;
		mapBounds.minY = -20037508.0f;
	}

	protected final void setCenterPixel(Point centerPixel) {
		this.centerPixel = centerPixel;
	}

	public MapProjection(MapState mapView, MapRenderer engine) {
		this.mapState = mapView;
		this.engine = engine;

		// Both fields start at 1.3 together, so the first applyZoom reads a previous scale that
		// matches the current one.
		if (MapConfig.scaleMode == 2 && MapConfig.screenDensity > 1.0f) {
			this.scale = 1.3;
			this.lastScale = 1.3;
		}
	}

	public double degreesToRadians = 0.01745329251994329;

	protected static GeoPoint3 lonLatToMercator(GeoPoint3 lonLat) {
		if (lonLat == null)
			return null;
		// The E6 fields are divided by 1e6 to get degrees. Latitude 39.91669 gives y ≈ 4.85
		// million m, and longitude 116.39716 gives x ≈ 12.96 million m.
		double lat = (int) lonLat.latE6 / 1E6D;
		double lon = (int) lonLat.lonE6 / 1E6D;
		double mercatorX = lon * 20037508.34D / 180.0D;
		double mercatorY = Math.log(Math.tan((90 + lat) * Math.PI / 360.0D)) / (Math.PI / 180) * 20037508.34D / 180;
		// The constructor takes y first and then x, matching latitude-then-longitude at the call
		// in init.
		return new GeoPoint3(mercatorY, mercatorX, false);
	}

	private static PointF mercatorToPixel(GeoPoint3 mercator, GeoPoint3 mercatorCenter, Point centerPixel,
			double resolution) {
		PointF pixelPoint = new PointF();
		// Pixel y is subtracted because screen y grows downward while Mercator y grows north. The
		// scale is not applied here; lonLatToPixel applies it afterwards.
		pixelPoint.x = (float) ((mercator.getMercatorX() - mercatorCenter.getMercatorX()) / resolution + centerPixel.x);
		pixelPoint.y = (float) (centerPixel.y - (mercator.getMercatorY() - mercatorCenter.getMercatorY()) / resolution);
		return pixelPoint;
	}

	protected static GeoPoint3 mercatorToLonLat(GeoPoint3 mercatorPoint) {
		// Intermediate values are held as float, which keeps only about seven significant digits
		// before the E6 conversion.
		float lon = (float) (180.0D * mercatorPoint.getMercatorX() / 20037508.34D);
		float tempLat = (float) (mercatorPoint.getMercatorY() * 180.0D / 20037508.34D);
		double latRadians = tempLat * Math.PI / 180.0D;

		// Inverse Mercator: lat = 2·atan(e^(yπ/180)) − π/2, converted back to degrees.
		float lat = (float) (180.0D / Math.PI * (2.0D * Math.atan(Math.exp(latRadians)) - 1.5707963267948966D));
		return new GeoPoint3((int) (lat * 1E6D), (int) (lon * 1E6D));
	}

	protected final GeoPoint3 pixelToLonLat(PointF pointToConvert, GeoPoint3 mercatorCenter, Point pixelCenter,
			double resolution, MapBounds bounds) {
		return mercatorToLonLat(pixelToMercator(pointToConvert, mercatorCenter, pixelCenter, resolution, bounds));
	}

	private GeoPoint3 pixelToMercator(PointF pointToConvert, GeoPoint3 mercatorCenter, Point pixelCenter,
			double resolution, MapBounds bounds) {
		PointF rotatePoint = new PointF();
		int mapWidth = this.mapState.mapView.getWidth();
		int mapHeight = this.mapState.mapView.getHeight();
		// The offset from the view's middle is turned into an angle and a distance and back with
		// an added angle of 0, so rotatePoint equals the input up to float rounding.
		double cosAngle = pointToConvert.x - (mapWidth >> 1);
		double sinAngle = pointToConvert.y - (mapHeight >> 1);
		double keepAngle = Math.atan2(sinAngle, cosAngle);
		double pointDistance = Math.sqrt(Math.pow(cosAngle, 2.0D) + Math.pow(sinAngle, 2.0D));
		rotatePoint.x = (float) (pointDistance * Math.cos(keepAngle + 0.0D) + (mapWidth >> 1));
		rotatePoint.y = (float) (pointDistance * Math.sin(keepAngle + 0.0D) + (mapHeight >> 1));
		float pixelXDelta = rotatePoint.x - pixelCenter.x;
		float pixelYDelta = rotatePoint.y - pixelCenter.y;
		// Dividing by scale means that at scale 2 one pixel covers half a level resolution.
		double xMapCoord = mercatorCenter.getMercatorX() + pixelXDelta * resolution / this.scale;
		double yMapCoord = mercatorCenter.getMercatorY() - pixelYDelta * resolution / this.scale;
		// Keep map borders
		while (xMapCoord < bounds.minX) {
			xMapCoord += bounds.maxX - bounds.minX;
		}
		while (xMapCoord > bounds.maxX) {
			xMapCoord -= bounds.maxX - bounds.minX;
		}
		while (yMapCoord < bounds.minY) {
			yMapCoord += bounds.maxY - bounds.minY;
		}
		while (yMapCoord > bounds.maxY) {
			yMapCoord -= bounds.maxY - bounds.minY;
		}
		return new GeoPoint3(yMapCoord, xMapCoord, false);
	}

	protected final PointF lonLatToPixel(GeoPoint3 lonLat, GeoPoint3 mercatorCenter, Point centerPixel,
			double resolution) {

		PointF mercatorPt = mercatorToPixel(lonLatToMercator(lonLat), mercatorCenter, centerPixel, resolution);
		// The scale is applied about the centerPixel field, not the centerPixel parameter.
		mercatorPt.x = (float) ((mercatorPt.x - this.centerPixel.x) * this.scale + this.centerPixel.x);
		mercatorPt.y = (float) ((mercatorPt.y - this.centerPixel.y) * this.scale + this.centerPixel.y);
		return mercatorPt;
	}

	protected final ArrayList collectTiles(GeoPoint3 position, int zoomLevel, int iScreenWidth, int iScreenHeight,
			int zoomDelta, int size) {
		// 计算地图位置所在的切片X、Y索引
		double resolution = this.resolutions[(zoomLevel + zoomDelta) - 1];
		// Tile column counted from the west edge. With size 256 at index 0, one tile spans the
		// whole world, so x ≈ 12.96e6 gives column 0.
		int offsetX = (int) ((position.getMercatorX() - this.minX) / (size * resolution));
		double startX = this.minX + offsetX * size * resolution;
		// Tile row counted down from the top edge, so a larger row index lies lower on screen, as
		// pixel y does. startY is the top edge of that tile.
		int offsetY = (int) ((this.maxY - position.getMercatorY()) / (size * resolution));
		double startY = this.maxY - offsetY * size * resolution;

		// 切片原点的屏幕像素坐标
		PointF pointF = mercatorToPixel(new GeoPoint3(startY, startX, false), position, centerPixel, resolution);
		// 生成中心切片并加入列表
		TileKey centerTileKey = new TileKey(offsetX, offsetY, zoomLevel);
		centerTileKey.origin = pointF;
		ArrayList tiles = new ArrayList();
		tiles.add(centerTileKey);

		// Ring i walks the border of the (2i+1)-square around the center tile. The loop stops at
		// the first ring that adds no visible tile. Indices are not wrapped and may be negative.
		for (int i = 1;; i++) { // 以中心切片为原点，绕圈寻找临近切片（i为圈数）
			boolean innercircleEmpty = true;
			for (int j = (offsetX - i); j <= (offsetX + i); j++) {// 该圈的两行，左到右
				// 生成一行的切片并加入列表
				int xInnerIndex = j;
				int yInnerIndex = offsetY + i;
				PointF p1 = visibleTileOrigin(xInnerIndex, yInnerIndex, offsetX, offsetY, pointF, iScreenWidth,
						iScreenHeight, size);
				if (p1 != null) {
					if (innercircleEmpty)
						innercircleEmpty = false;
					TileKey tileKey = new TileKey(xInnerIndex, yInnerIndex, zoomLevel);
					tileKey.origin = p1;
					tiles.add(tileKey);
				}
				// 生成另一行的切片并加入列表
				yInnerIndex = offsetY - i;
				p1 = visibleTileOrigin(xInnerIndex, yInnerIndex, offsetX, offsetY, pointF, iScreenWidth, iScreenHeight,
						size);
				if (p1 != null) {
					if (innercircleEmpty)
						innercircleEmpty = false;
					TileKey tileKey = new TileKey(xInnerIndex, yInnerIndex, zoomLevel);
					tileKey.origin = p1;
					tiles.add(tileKey);
				}
			}
			// The column pass skips rows offsetY ± i, which the row pass already covered.
			for (int j=(offsetY + i - 1);j>(offsetY - i);j--) {// 该圈的两列，不包括已处理的两行
				// 生成一列的切片并加入列表
				int xInnerIndex = offsetX + i;
				int yInnerIndex = j;
				PointF p1 = visibleTileOrigin(xInnerIndex, yInnerIndex, offsetX, offsetY, pointF, iScreenWidth,
						iScreenHeight, size);
				if (p1 != null) {
					if (innercircleEmpty)
						innercircleEmpty = false;
					TileKey tileKey = new TileKey(xInnerIndex, yInnerIndex, zoomLevel);
					tileKey.origin = p1;
					tiles.add(tileKey);
				}
				// 生成另一列的切片并加入列表
				xInnerIndex = offsetX - i;
				p1 = visibleTileOrigin(xInnerIndex, yInnerIndex, offsetX, offsetY, pointF, iScreenWidth, iScreenHeight,
						size);
				if (p1 != null) {
					if (innercircleEmpty)
						innercircleEmpty = false;
					TileKey tileKey = new TileKey(xInnerIndex, yInnerIndex, zoomLevel);
					tileKey.origin = p1;
					tiles.add(tileKey);
				}
			}
			if (innercircleEmpty)
				break;
		}
		return tiles;
	}

	private static PointF visibleTileOrigin(int tileX, int tileY, int centerTileX, int centerTileY,
			PointF tileOrigin, int iScreenWidth, int iScreenHeight, int tileSize) {
		PointF p = new PointF();
		// A tile's origin is offset from the center tile's origin by whole tile sizes.
		p.x = (tileX - centerTileX) * tileSize + tileOrigin.x;
		p.y = (tileY - centerTileY) * tileSize + tileOrigin.y;
		// Tiles that only touch an edge are dropped. With tileSize 256, a tile at x = −256 gives
		// −256 + 256 ≤ 0 and returns null.
		if ((p.x + tileSize <= 0.0F) || (p.x >= iScreenWidth) || (p.y + tileSize <= 0.0F) || (p.y >= iScreenHeight)) {
			return null;
		}
		return p;
	}

	protected final void scrollBy(PointF fromPoint, PointF toPoint, int zoomIndex) {
		double resolution = this.resolutions[zoomIndex];
		GeoPoint3 mercator1 = pixelToMercator(fromPoint, this.centerMercator, centerPixel,
				resolution, mapBounds);
		GeoPoint3 mercator2 = pixelToMercator(toPoint, this.centerMercator, centerPixel,
				resolution, mapBounds);
		// The center moves by the Mercator difference between the two pixels, in the same
		// direction as from→to.
		double x = mercator2.getMercatorX() - mercator1.getMercatorX();
		double y = mercator2.getMercatorY() - mercator1.getMercatorY();

		x = this.centerMercator.getMercatorX() + x;
		y = this.centerMercator.getMercatorY() + y;
		// Keep map to borders
		while (x < mapBounds.minX) {
			x += mapBounds.maxX - mapBounds.minX;
		}
		while (x > mapBounds.maxX) {
			x -= mapBounds.maxX - mapBounds.minX;
		}
		while (y < mapBounds.minY) {
			y += mapBounds.maxY - mapBounds.minY;
		}
		while (y > mapBounds.maxY) {
			y -= mapBounds.maxY - mapBounds.minY;
		}
		// Only the Mercator center is updated here; no view-change notification is sent.
		this.centerMercator.mercatorY = y;
		this.centerMercator.mercatorX = x;
	}

	private MapRenderer engine;

	/**
	 * Fractional magnification on top of zoomLevel. Pixel distance equals Mercator distance /
	 * resolutions[zoomLevel] × scale.
	 */
	double scale = 1;
	private double lastScale = 1;

	private int lastZoomLevel = 10;

	final void zoomByDelta(double value, PointF point) {
		// A step that goes below 1 is taken one level lower, where the scale is doubled: from 1.0,
		// -0.125 gives 1.875 there, so eight such steps end one level down at 1.0.
		applyZoom(scale + value < 1.0D ? scale + value / 2 : scale + value, point);
	}

	final void zoomByFactor(double value, PointF point) {
		// From scale 1, a factor of 2 gives 2.0, which applyZoom turns into one level up at scale
		// 1.
		applyZoom(scale * value, point);
	}

	// Apply zoom to engine
	private void applyZoom(double directionZoom, PointF zoomCenter) {
		lastScale = scale;
		lastZoomLevel = zoomLevel;
		double zoomFactor = directionZoom;
		// Values in (1.5, 2) and [1, 1.5] are left unchanged. At maxZoom the leftover factor is
		// clamped to 2.0. For example, 1.2 × 2 = 2.4 becomes level + 1 at scale 1.2.
		if (zoomFactor > 1.5D) {
			while (zoomFactor >= 2.0D) { // >=2.0表示2倍的比例关系，>=4.0表示4倍的比例关系
				if (zoomLevel >= maxZoom) {
					zoomFactor = 2.0D;
					break;
				}
				zoomLevel += 1;
				zoomFactor /= 2.0D; // 倍率缩小，对应分层缩放级别才变化
			}
		}
		else {
			// Scale ends in [1, 2), or 1.0 at minZoom. An exact 1.0 stays, and 0.5 drops one
			// level.
			while (zoomFactor < 1.0D) {
				if (zoomLevel <= minZoom) {
					zoomFactor = 1.0D;
					break;
				}
				// A factor of 0.3 becomes 0.6 and then 1.2, two levels down.
				zoomLevel -= 1;
				zoomFactor *= 2.0D; // 倍率放大，对应分层缩放级别才变化
			}
		}
		scale = zoomFactor;
		double newCenterX;
		double newCenterY;
		double halfWidth = MapState.getScreenWidth() / 2;
		double halfHeight = MapState.getScreenHeight() / 2;
		// 允许双指缩放中心移动屏幕中心进行缩放：以缩放点为不动点计算新的中心墨卡托坐标
		newCenterX = centerMercator.getMercatorX() + ((zoomCenter.x - halfWidth) * resolutions[lastZoomLevel] / lastScale + (halfWidth - zoomCenter.x) * resolutions[zoomLevel] / scale);
		newCenterY = centerMercator.getMercatorY() - ((zoomCenter.y - halfHeight) * resolutions[lastZoomLevel] / lastScale + (halfHeight - zoomCenter.y) * resolutions[zoomLevel] / scale);
		Logger.logMessage("center1:" + centerMercator.getMercatorX() + ":" + centerMercator.getMercatorY() 
				  		+ "center:" + newCenterX + ":" + newCenterY);
		Logger.logMessage("iLastZoomLevel:" + lastZoomLevel + "iCurZoomLevel:" + zoomLevel 
						+ "lastZoom:" + lastScale + "currentZoom:" + scale);
		centerMercator.mercatorX = newCenterX;
		centerMercator.mercatorY = newCenterY;
		//修改zoom值后更新centerPixel
        centerPixel.x = (int) halfWidth;
        centerPixel.y = (int) halfHeight;
		this.engine.mapState.notifyViewChange(false);
	}

	final double getResolution() { // 获取当前地图分辨率，缩放系数和中高纬度修正
		double kVal = 1.0D;
		if (zoomLevel < 7)
			kVal = 1.0D;
		else {
			// Above level 6, the resolution is scaled by 1 − |y|/maxY, with a floor of 0.1. For y
			// = 4.85e6 this gives about 0.758.
			kVal = 1.0D - Math.abs(centerMercator.getMercatorY() / maxY);
			if (kVal < 0.1D)
				kVal = 0.1D;
		}
		return this.resolutions[this.zoomLevel] / this.scale * kVal;
	}

	public final double getResolutionAtLatitude(double latitude){
		// Multiplies by cos(latitude), with the constant being π/180, so the value at 60° is half
		// the value at the equator.
		return this.resolutions[this.zoomLevel] / this.scale * Math.cos(
				latitude * 0.017453292519943295);
	}

	protected MapBounds mapBounds = null;



}
