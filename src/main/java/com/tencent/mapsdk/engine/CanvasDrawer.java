/*
 * Draws one map frame on an Android Canvas in a fixed order: tiles from the lower zoom, then the
 * upper zoom, then the current zoom, then the owner's overlays when drawEnabled is set, then a red
 * warning when AppContextHolder.authorized is false, and finally the map view's overlay manager.
 * Each later pass paints over the earlier ones. The owning MapRenderer supplies every layer.
 * postRedraw asks the map view to invalidate, which leads to onDraw running again.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 负责地图瓦片与覆盖物在Canvas上的绘制.
 */
final class CanvasDrawer {

    /**
     * Gates only the overlay pass in onDraw. The constructor sets it true, and so does
     * MapRenderer.enableDraw.
     */
    boolean         drawEnabled;
    private MapRenderer owner;

    protected CanvasDrawer(MapRenderer glRenderer, Context context) {
        this.owner = glRenderer;
        this.drawEnabled = true;
        // With a null context the drawer is still usable, because owner and drawEnabled are
        // already set.
        if (context == null) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getMetrics(displayMetrics);
    }

    protected final void postRedraw() {
        // Both links are checked, so asking for a redraw before the state or its view exists does
        // nothing.
        if ((owner.mapState != null) && (owner.mapState.mapView != null)) {
            owner.mapState.mapView.postInvalidate();
        }
    }

    /**
     * Returns true only when drawing the current-zoom tiles reports true.
     */
    protected final boolean onDraw(Canvas canvas) {

        boolean uninteruptable;
        TileLayer overlayRender = owner.overlayRenderer;

        // Lower- and upper-zoom tiles go first so that the current tiles, drawn last, cover them
        // wherever they are present.
        overlayRender.drawTiles(canvas, overlayRender.lowerZoomTiles);
        overlayRender.drawTiles(canvas, overlayRender.upperZoomTiles);
        if (overlayRender.drawTiles(canvas, overlayRender.currentTiles)) {
            // Once the current tiles report true, the upper-zoom tiles are cleared, so later
            // frames no longer draw them.
            if (overlayRender.upperZoomTiles != null) {
                overlayRender.upperZoomTiles.clear();
            }
            uninteruptable = true;
        } else {
            uninteruptable = false;
        }
        if (drawEnabled) {
            OverlayLayer overlayManager = owner.overlayManager;
            // 覆盖物数量
            int displayPointCount = overlayManager.overlays.size();
            // Above 20 overlays, only visible overlays that are also clickable are drawn. With 25
            // overlays a visible but non-clickable one is skipped, while with 20 or fewer every
            // visible one is drawn.
            for (MapListener overlayImp : (CopyOnWriteArrayList<MapListener>) overlayManager.overlays) {
                // 已经显示的
                if (overlayImp.isVisible() && ((displayPointCount <= 20) || overlayImp.isClickable())) {
                    overlayImp.draw(canvas);
                }
            }
        }
        for (Object item : owner.mapView.zoomControls.listeners) {
        }
        if (!AppContextHolder.authorized) {
            Paint paint = new Paint();
            paint.setColor(Color.RED);
            paint.setTextSize(50);

            Rect bounds = new Rect();
            String authFailed = "鉴权失败，请到腾讯";
            String getKey = "地图官网申请密钥";
            // Both lines are centred horizontally by subtracting half the text width. For example,
            // a view 1080 wide and text 400 wide gives x = 340. The first line sits one text
            // height above the centre, and the second has its baseline 2 pixels below it.
            int width = owner.mapState.mapView.getWidth();
            int height = owner.mapState.mapView.getHeight();

            paint.getTextBounds(authFailed, 0, authFailed.length(), bounds);
            canvas.drawText(authFailed, width / 2 - bounds.width() / 2, height / 2 - bounds.height(), paint);

            paint.getTextBounds(getKey, 0, getKey.length(), bounds);
            canvas.drawText(getKey, width / 2 - bounds.width() / 2, height / 2 + 2, paint);
        }
        // 绘制所有图层
        owner.mapView.overlayManager.drawOverlays(canvas);
        return uninteruptable;

    }
}
