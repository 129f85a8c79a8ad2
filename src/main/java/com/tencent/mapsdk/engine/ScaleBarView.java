/*
 * Draws a map scale bar. onDraw takes a ground length in metres for the current zoom level from a
 * table and converts it to pixels using the projection's resolution. It then doubles or halves the
 * length so the bar fits the view width. The bar is labelled 0 at the start and the full length at
 * the end, in metres or, above 2000 m, whole kilometres. The half length is shown at the midpoint
 * when it is at least 1 unit. The gravity field places the bar on the left, in the centre or on
 * the right, and fadeOut fades the view to transparent over two seconds.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.AlphaAnimation;

/**
 * 该类为标尺的 View
 */
final class ScaleBarView extends View {

    Paint linePaint;
    Paint textPaint;
    Paint outlinePaint;
    private Paint whitePaint;
    String scaleText = "";
    String halfScaleText;
    // 0：靠左，1：居中，2：靠右
    int gravity = 0;

    AlphaAnimation fadeAnimation = null;
    private AlphaAnimation hideAnimation = null;
    Rect textBounds;
    private int startX = 10;
    private int endX = 0;
    private int margin = 10;
    private int baselineY = 0;
    private int viewWidth = 0;
    private int scaleLength = 0;
    int halfScaleLength = 0;
    private int centerX = 0;

    private MapSurfaceView mapView;
    /**
     * Indexed directly by zoom level. The 23 entries cover levels 0 to 22, so onDraw requires the
     * projection's zoom level to be in that range.
     */
    private final int[] zoomLengths = new int[] {
            12000000,
            6000000,
            3000000,
            1600000,
            800000,
            400000,
            200000,
            100000,
            50000,
            24000,
            12000,
            6000,
            4000,
            2000,
            800,
            400,
            200,
            100,
            50,
            24,
            16,
            8,
            4
    }; // 每级缩放对应的标尺实际长度（米）

    protected ScaleBarView(Context context, MapSurfaceView mapView) {
        super(context);
        this.mapView = mapView;
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.BLACK);
        // Stroke widths and text size scale with MapConfig.density. The grey outline is wider (10)
        // than the black and white lines (6 and 7), so it shows as a border around them.
        linePaint.setStrokeWidth(6.0F * MapConfig.density);
        linePaint.setStyle(Paint.Style.STROKE);
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setColor(Color.rgb(100, 100, 100));
        outlinePaint.setStrokeWidth(10.0F * MapConfig.density);
        outlinePaint.setStyle(Paint.Style.STROKE);
        whitePaint = new Paint();
        whitePaint.setAntiAlias(true);
        whitePaint.setColor(Color.rgb(255, 255, 255));
        whitePaint.setStrokeWidth(7.0F * MapConfig.density);
        whitePaint.setStyle(Paint.Style.STROKE);
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(25.0F * MapConfig.density);
        textBounds = new Rect();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        MapProjection proj = mapView.mapEngine.mapEngine;
        double mapscale = proj.getResolution();
        int zoomLevel = proj.zoomLevel;
        double lenPixel = 0.0;
        int lenReal = zoomLengths[zoomLevel];
        // For example, level 14 maps to 800 m; at a resolution of 2 this gives 400 px.
        lenPixel = lenReal / mapscale; // 标尺实际长度对应的像素长度
        Logger.logMessage("pixel length:" + lenPixel);

        // 校正 lenPixel
        viewWidth = mapView.getWidth();
        // At most one doubling, when the bar is shorter than a fifth of the width (computed with
        // integer division). Then at most two halvings, while the bar is wider than the width
        // minus both margins and 80. For example, a width of 1080 allows 980, so 1500 px becomes
        // 750 px and the label value is halved with it.
        if (lenPixel < viewWidth / 5) {
            lenPixel *= 2;
            lenReal *= 2;
        }
        if (lenPixel > viewWidth - 2 * margin - 80) {
            lenPixel /= 2;
            lenReal /= 2;
        }
        if (lenPixel > viewWidth - 2 * margin - 80) {
            lenPixel /= 2;
            lenReal /= 2;
        }

        scaleLength = (int) lenPixel;
        Logger.logMessage("mScaleLength length:" + scaleLength);

        String unit = "m";
        int lenScaleText = lenReal;
        // Lengths above 2000 m are shown in whole kilometres using integer division. For example,
        // 3000 m shows as 3km, while 2000 m stays 2000m.
        if (lenReal > 2000) {
            lenScaleText /= 1000;
            unit = "km";
        }

        scaleText = new StringBuilder().append(lenScaleText).append(unit).toString();
        // Both values are half the displayed number in label units, not pixels; the text keeps the
        // half of an odd number, e.g. 1.5 for 3. For a label of 1 the length becomes 0, and the
        // midpoint label is then skipped.
        halfScaleText = lenScaleText % 2 == 0 ? "" + lenScaleText / 2 : "" + lenScaleText / 2.0F;
        halfScaleLength = lenScaleText / 2;

        if (!scaleText.equals("") && scaleLength != 0) {
            textPaint.getTextBounds(scaleText, 0, scaleText.length(), textBounds);
            // The baseline sits 8 px plus the line stroke width above the bottom of this view.
            baselineY = (int) (getHeight() - 8 - linePaint.getStrokeWidth());

            viewWidth = mapView.getWidth();
            if (gravity == 1) {
                // Centred: half the length on each side of the middle. For example, a width of
                // 1080 and a length of 400 give a bar from 340 to 740.
                startX = viewWidth / 2 - scaleLength / 2;
                endX = viewWidth / 2 + scaleLength / 2;
            } else if (gravity == 2) {
                startX = viewWidth - margin - scaleLength;
                endX = viewWidth - margin;
            } else {
                startX = margin;
                endX = margin + scaleLength;
            }

            centerX = (startX + endX) / 2;
            // 画轮廓线
            canvas.drawLine(startX, baselineY, endX, baselineY, outlinePaint);

            // 画结果线
            canvas.drawLine(startX + 4 * MapConfig.density, baselineY, centerX, baselineY, linePaint);
            // The "0" label is shifted 6 density units left of the bar start and sits margin
            // pixels above the line.
            canvas.drawText("0", startX - 6 * MapConfig.density, baselineY - margin, textPaint);
            // The label's measured width places it so that it ends at the end of the bar.
            canvas.drawText(scaleText, endX - textBounds.width(), baselineY - margin,
                    textPaint);

            // With a midpoint label, the right half is white, giving alternating black and white
            // segments. Without a label, it is black, so the bar reads as one piece.
            if (halfScaleLength != 0) {
                // Shifts the label left by about 6 density units per character so it sits roughly
                // centred on the midpoint.
                canvas.drawText(halfScaleText, centerX - (halfScaleText.length() * 6 * MapConfig.density),
                        baselineY - 10, textPaint);
                canvas.drawLine(centerX, baselineY, endX - 4 * MapConfig.density, baselineY, whitePaint);
            } else {

                canvas.drawLine(centerX, baselineY, endX - 4 * MapConfig.density, baselineY, linePaint);
            }

        }
    }

    /**
     * 隐藏标尺View
     */
    public final void fadeOut() {
        // Does nothing when the view is not shown. A fade that is still running is cancelled
        // before the new one starts, and fill-after keeps the view transparent once the fade ends.
        if (!isShown()) {
            return;
        }

        if (hideAnimation != null) {
            hideAnimation.cancel();
        }
        hideAnimation = new AlphaAnimation(1.0f, 0.0f);
        hideAnimation.setDuration(2000);
        hideAnimation.setFillAfter(true);
        startAnimation(hideAnimation);
    }

}
