/*
 * A map marker. It holds a position (plus a converted copy for GPS markers), anchors, rotation,
 * title, snippet, visibility and a list of icon frames, and draws one frame at its screen point.
 * The screen point comes from the map view renderer's toScreenPoint, applied to the position in
 * microdegrees. When there are several icons, a MarkerThread calls nextFrame every period
 * milliseconds to advance frameIndex and redraw. That thread ends once markerThread no longer
 * refers to it, which destroy causes. Changes to icon, anchor or rotation deselect and reselect
 * the marker on its overlay when it is selected, then post a redraw.
 */
package com.tencent.mapsdk.engine;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * marker 委托实现类.
 */
final class MarkerDelegate implements MapListener {

    /**
     * Fractions of the icon's width and height. The defaults 0.5 and 1.0 put the icon's bottom
     * centre on the position, as draw and getBounds subtract anchorU * width and anchorV * height.
     */
    private float       anchorU  = 0.5f;
    private float       anchorV  = 1.0f;
    // 标记名字
    private String      name     = null;
    // 标记显示的标题
    private String      title;
    // 标记显示的摘要
    private String      snippet;
    private LatLng      position;
    // 转换后的经纬度位置
    private LatLng      gpsPosition;
    /**
     * A CopyOnWriteArrayList lets draw and the animation thread iterate while setters clear and
     * refill the list, without ConcurrentModificationException.
     */
    private CopyOnWriteArrayList icons    = null;
    // 顺时针旋转角度
    private float       rotation = 0.0f;
    // 下标按照创建循序依次递增。从1开始
    private static int  markerCount = 0;
    private MapSurfaceView mapView;
    private MapOverlayView    overlay;
    // 用户携带数据
    private Object      tag;
    // 标记是否可见
    private boolean     visible  = true;
    // 是不是gps坐标系
    private boolean     gps      = false;
    /**
     * 是否支持标记拖动.
     */
    private boolean     draggable = false;
    /**
     * 动画播放线程.
     * 当Marker存在多于一个icon时，激活该线程.
     */
    private volatile MarkerThread markerThread;
    // 当前播放的icon下标
    private volatile int frameIndex = 0;
    /**
     * 播放动画的时间间隔，缺省 20
     */
    private int         period = 20;

    /**
     * Calling getName here gives each marker its number when it is created. loadIcons clears and
     * refills the list and may start the animation thread. The single icon from the options is
     * used only when the icon list came out empty.
     */
    protected MarkerDelegate(MarkerOptions markerOptions, MapOverlayView overlay, MapSurfaceView mapSurfaceView) {
        this.overlay = overlay;
        gps = markerOptions.isGps();
        mapView = mapSurfaceView;
        if (markerOptions.getPosition() != null) {
            if (gps) {
                try {
                    // 转换坐标
                    double[] lngLat = CoordinateConverter.convert(markerOptions.getPosition().getLongitude(),
                            markerOptions.getPosition().getLatitude());
                    // 保存gps的位置信息
                    gpsPosition = new LatLng(lngLat[1], lngLat[0]);
                } catch (Exception e) {
                    // 保存gps的位置信息
                    gpsPosition = markerOptions.getPosition();
                }
            }
            // 不管是不是gps的位置信息都原样返回
            position = markerOptions.getPosition();
        }
        this.anchorU = markerOptions.getAnchorU();
        this.anchorV = markerOptions.getAnchorV();
        this.visible = markerOptions.isVisible();
        this.snippet = markerOptions.getSnippet();
        this.title = markerOptions.getTitle();
        this.draggable = markerOptions.isDraggable();
        this.period = markerOptions.getPeriod();
        name = getName();
        loadIcons(markerOptions.getIcons());
        // 判断是否有设置icons
        if ((icons != null) && (icons.size() == 0)) {
            // 没有设置，取传统icon
            BitmapDescriptor bitmapDescriptor = markerOptions.getIcon();
            if (bitmapDescriptor != null) {
                // The list is already empty here, so clearing it loses nothing before the cloned
                // icon is added.
                ensureIconList();
                icons.add(bitmapDescriptor.clone());
            }
        }
    }

    /**
     * Always creates or clears the list first, so a null argument leaves the marker with no icons.
     * Null entries are skipped, but the thread check counts the argument's size. For example, [a,
     * null] starts the thread even though only one icon is stored, and nextFrame then never
     * advances the frame.
     */
    private void loadIcons(ArrayList icons) {
        ensureIconList();
        if (icons != null) {
            Iterator iterator = icons.iterator();
            while (iterator.hasNext()) {
                BitmapDescriptor bitmapDescriptor = (BitmapDescriptor) iterator.next();
                if (bitmapDescriptor != null) {
                    this.icons.add(bitmapDescriptor.clone());
                }
            }
            // 如果Icons 的对象多于1个，开启动画线程
            if (icons.size() > 1) {
                // 启动动画线程
                if (markerThread == null) {
                    markerThread = new MarkerThread(this);
                    markerThread.start();
                }
            }
        }
    }

    /**
     * Callers lose any existing entries, so they must call this before adding, not after.
     */
    private void ensureIconList() {
        if (icons == null) {
            icons = new CopyOnWriteArrayList();
        } else {
            icons.clear();
        }
    }

    /**
     * Rotates an offset by rotation degrees and truncates the result to int. For example, at 90
     * degrees the offset (10, 0) becomes (0, -10).
     */
    private ScreenPoint rotatePoint(float deltaX, float deltaY) {
        float radians = (float) (rotation * Math.PI / 180);
        ScreenPoint rotatePoint = new ScreenPoint();
        // 顺时针偏移
        rotatePoint.x = (int) (deltaX * Math.cos(radians) + deltaY * Math.sin(radians));
        rotatePoint.y = (int) (deltaY * Math.cos(radians) - deltaX * Math.sin(radians));
        return rotatePoint;
    }

    /**
     * isInRenderQueue removes the marker from the overlay and posts a redraw. Then every icon
     * bitmap is recycled and the fields are cleared. Any exception is logged and swallowed.
     * markerThread is cleared afterwards in every case, so the animation thread's next nextFrame
     * returns false and the thread ends.
     */
    @Override
    public final void destroy() {
        try {
            isInRenderQueue();
            // 释放每一个bitmapDescriptor
            Iterator iterator = icons.iterator();
            while (iterator.hasNext()) {
                Bitmap bitmap = ((BitmapDescriptor) iterator.next()).getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
            icons = null;
            position = null;
            tag = null;
        } catch (Exception e) {
            Logger.logVerbose("MarkerDelegateImp",
                    new StringBuilder("MarkerDelegateImp destroy").append(e.getMessage()).toString());
        }
        markerThread = null;
    }

    @Override
    public final int getWidth() {
        // getIconOrDefault may first insert the default marker, so reading the width can change
        // the icon list.
        return getIconOrDefault().getWidth();
    }

    private int getHeight2() {
        return getIconOrDefault().getHeight();
    }

    /**
     * The offset is in pixels. For example, a 40x60 icon with anchors 0.5 and 1.0 gives (20, 60).
     * The offset stays (0, 0) when there are no icons, so no default icon gets inserted.
     */
    @Override
    public final AnchorOffset getAnchor() {
        AnchorOffset anchorOffset = new AnchorOffset();
        // 没有icon时偏移为0
        if ((icons != null) && (icons.size() != 0)) {
            anchorOffset.x = getWidth() * anchorU;
            anchorOffset.y = getIconOrDefault().getHeight() * anchorV;
        }
        return anchorOffset;
    }

    /**
     * Returns null without a position. GPS markers use the converted position. Degrees become
     * microdegrees by truncation, so 39.9 becomes 39900000.
     */
    private ScreenPoint getScreenPoint() {
        if (position == null) {
            return null;
        }
        ScreenPoint screenPoint = new ScreenPoint();
        GeoPoint3 geoPoint;
        if (gps) {
            // latE6,lonE6
            geoPoint = new GeoPoint3((int) (getActualPosition().getLatitude() * 1e6),
                    (int) (getActualPosition().getLongitude() * 1e6));
        } else {
            geoPoint = new GeoPoint3((int) (position.getLatitude() * 1e6), (int) (position.getLongitude() * 1e6));
        }
        Point point = new Point();
        overlay.mapView.getOverlayRenderer().toScreenPoint(geoPoint, point);
        screenPoint.x = point.x;
        screenPoint.y = point.y;
        return screenPoint;
    }

    /**
     * Without rotation, a marker at (100, 200) with a 40x60 icon and anchors 0.5 and 1.0 gives
     * left 80, top 140, right 120, bottom 200. With rotation, the four corner offsets are rotated
     * and the extremes are taken. Their y values are upward-positive, so top subtracts the largest
     * and bottom subtracts the smallest.
     */
    @Override
    public final Rect getBounds() {
        ScreenPoint screenPoint = getScreenPoint();
        if (screenPoint == null) {
            return new Rect(0, 0, 0, 0);
        }
        int width = getWidth();
        int height = getHeight2();
        Rect rect = new Rect();
        if (rotation == 0.0f) {
            rect.top = (int) (screenPoint.y - height * anchorV);
            rect.left = (int) (screenPoint.x - width * anchorU);
            rect.bottom = (int) (screenPoint.y + height * (1.0f - anchorV));
            rect.right = (int) (screenPoint.x + width * (1 - anchorU));
        } else {
            ScreenPoint topLeft = rotatePoint(width * -anchorU, height * (anchorV - 1));
            ScreenPoint topRight = rotatePoint(width * -anchorU, height * anchorV);
            ScreenPoint smallLeft = rotatePoint(width * (1 - anchorU), height * anchorV);
            ScreenPoint smallTop = rotatePoint(width * (1 - anchorU), height * (anchorV - 1));
            rect.top = (int) (screenPoint.y - Math.max(topLeft.y, Math.max(topRight.y, Math.max(smallLeft.y, smallTop.y))));
            rect.left = (int) (screenPoint.x + Math.min(topLeft.x, Math.min(topRight.x, Math.min(smallLeft.x, smallTop.x))));
            rect.bottom = (int) (screenPoint.y - Math.min(topLeft.y, Math.min(topRight.y, Math.min(smallLeft.y, smallTop.y))));
            rect.right = (int) (screenPoint.x + Math.max(topLeft.x, Math.max(topRight.x, Math.max(smallLeft.x, smallTop.x))));
        }
        return rect;
    }

    /**
     * Posts a redraw and returns whatever removing this marker from the overlay returns.
     */
    @Override
    public final boolean isInRenderQueue() {
        mapView.postInvalidate();
        return overlay.removeOverlay(this);
    }

    @Override
    public final LatLng getPosition() {
        return position;
    }

    /**
     * Built lazily from a counter shared by all markers: the first marker named this way is
     * "Marker1", the next "Marker2".
     */
    @Override
    public final String getName() {
        if (name == null) {
            StringBuilder sb = new StringBuilder("Marker");
            markerCount++;
            sb.append(markerCount);
            name = sb.toString();
        }
        return name;
    }

    /**
     * Uses the same conversion and fallback as the constructor. In GPS mode a null position throws
     * inside the try, so gpsPosition also becomes null.
     */
    @Override
    public final void setPosition(LatLng position) {
        // 判断是不是gps坐标系
        if (gps) {
            try {
                double[] lngLat = CoordinateConverter.convert(position.getLongitude(), position.getLatitude());
                // 保存gps的位置信息
                gpsPosition = new LatLng(lngLat[1], lngLat[0]);
            } catch (Exception e) {
                gpsPosition = position;
            }
        }
        // 不管是不是gps的位置信息都原样返回
        this.position = position;
        mapView.postInvalidate();
    }

    @Override
    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    @Override
    public final String getSnippet() {
        return snippet;
    }

    @Override
    public final void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * Does nothing after destroy, when icons is null. Otherwise every frame is replaced by this
     * one descriptor, stored as given and not cloned. A running animation thread keeps waking but
     * no longer advances, because the list now has one entry.
     */
    @Override
    public final void setIcon(BitmapDescriptor bitmapDescriptor) {
        if ((bitmapDescriptor == null) || (icons == null)) {
            return;
        }
        icons.clear();
        icons.add(bitmapDescriptor);
        if (isAdded()) {
            // 重新添加
            overlay.deselectOverlay(this);
            overlay.selectOverlay(this);
        }
        mapView.postInvalidate();
    }

    /**
     * A missing or empty list, or a null first entry, resets the list to the single default
     * marker.
     */
    private BitmapDescriptor getIconOrDefault() {
        if ((icons == null) || (icons.size() == 0) || (icons.get(0) == null)) {
            ensureIconList();
            icons.add(BitmapDescriptorFactory.defaultMarker());
        }
        return (BitmapDescriptor) icons.get(0);
    }

    @Override
    public final boolean isDraggable() {
        return draggable;
    }

    @Override
    public final void showInfoWindow() {
        if (!visible) {
            return;
        }
        overlay.selectOverlay(this);
    }

    @Override
    public final void hideInfoWindow() {
        if (isAdded()) {
            overlay.deselectOverlay(this);
        }
    }

    @Override
    public final boolean isAdded() {
        return overlay.isSelected(this);
    }

    /**
     * Hiding also deselects the marker, but showing it again does not reselect it.
     */
    @Override
    public final void setVisible(boolean visible) {
        // 这个可见属性只是标示着Marker在显示状态下是显示还是不显示
        this.visible = visible;
        if (!visible && isAdded()) {
            overlay.deselectOverlay(this);
        }
        mapView.postInvalidate();
    }

    @Override
    public final boolean isVisible() {
        return visible;
    }

    @Override
    public final void setAnchor(float u, float v) {
        if ((anchorU == u) && (anchorV == v)) {
            return;
        }
        anchorU = u;
        anchorV = v;
        if (isAdded()) {
            overlay.deselectOverlay(this);
            overlay.selectOverlay(this);
        }
        mapView.postInvalidate();
    }

    @Override
    public final void setRotateAngle(float rotation) {
        // Negates the angle and wraps it into [0, 360). For example, 30 becomes 330 and -450
        // becomes 90.
        this.rotation = ((-rotation % 360.0f) + 360.0f) % 360.0f;
        if (isAdded()) {
            overlay.deselectOverlay(this);
            overlay.selectOverlay(this);
        }
        mapView.postInvalidate();
    }

    /**
     * The argument must not be null, since its getName is called whenever it is not this object.
     */
    @Override
    public final boolean equalsMarker(MapListener overlay) {
        if (equals(overlay) || overlay.getName().equals(getName())) {
            return true;
        }
        return false;
    }

    @Override
    public final int getHashCode() {
        return super.hashCode();
    }

    /**
     * The frame is frameIndex modulo the icon count, so with 3 icons a frameIndex of 7 shows icon
     * 1. The rotation is applied around the screen point between save and restore, so it does not
     * affect later drawing on the canvas.
     */
    @Override
    public final void draw(Canvas canvas) {
        if (!visible || (position == null) || (getIconOrDefault() == null)) {
            return;
        }
        ScreenPoint screenPoint = getScreenPoint();
        Bitmap bitmap = null;
        ArrayList icons = getIconList();
        if (icons == null) {
            return;
        } else {
            if (icons.size() > 1) {
                bitmap = ((BitmapDescriptor) icons.get(frameIndex % icons.size())).getBitmap();
            } else if (icons.size() == 1) {
                bitmap = ((BitmapDescriptor) icons.get(0)).getBitmap();
            }
        }
        if ((bitmap != null) && (!bitmap.isRecycled())) {
            canvas.save();
            canvas.rotate(rotation, screenPoint.x, screenPoint.y);
            canvas.drawBitmap(bitmap, screenPoint.x - anchorU * bitmap.getWidth(),
                    screenPoint.y - anchorV * bitmap.getHeight(), null);
            canvas.restore();
        }
    }

    @Override
    public final void setObject(Object tag) {
        this.tag = tag;
    }

    @Override
    public final Object getObject() {
        return tag;
    }

    // 获取实际使用的位置坐标
    private LatLng getActualPosition() {
        if (gps) {
            return gpsPosition;
        } else {
            return position;
        }
    }

    /**
     * Steps to the next icon and redraws while there are several; false once the marker has
     * dropped the given thread.
     */
    final boolean nextFrame(MarkerThread thread) {
        if (markerThread != thread) {
            return false;
        }
        // The field is read once, so a concurrent destroy that sets it to null cannot fail between
        // the null check and size().
        CopyOnWriteArrayList shown = icons;
        if ((shown != null) && (shown.size() > 1)) {
            frameIndex++;
            mapView.postInvalidate();
        }
        return true;
    }

    /**
     * Clamps to at least 1, so 0 or -5 becomes 1. The animation thread picks up the new value at
     * its next sleep.
     */
    @Override
    public final void setPeriod(int period) {
        if (period <= 1) {
            this.period = 1;
        } else {
            this.period = period;
        }
    }

    @Override
    public final int getPeriod() {
        return period;
    }

    /**
     * Unlike loadIcons, this starts the thread even for a single icon. In that case the thread
     * keeps sleeping and nextFrame does not advance.
     */
    @Override
    public final void setIcons(ArrayList icons) {
        if (icons == null) {
            return;
        }
        loadIcons(icons);
        // 启动动画线程
        if (markerThread == null) {
            markerThread = new MarkerThread(this);
            markerThread.start();
        }
        if (isAdded()) {
            // 重新添加
            overlay.deselectOverlay(this);
            overlay.selectOverlay(this);
        }
        mapView.postInvalidate();
    }

    /**
     * Returns a new ArrayList copy, or null when there are no icons.
     */
    @Override
    public final ArrayList getIconList() {
        if ((icons == null) || (icons.size() <= 0)) {
            return null;
        }
        ArrayList arrayList = new ArrayList();
        Iterator iterator = icons.iterator();
        while (iterator.hasNext()) {
            arrayList.add((BitmapDescriptor) iterator.next());
        }
        return arrayList;
    }

}
