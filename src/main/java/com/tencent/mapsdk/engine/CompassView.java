/*
 * Draws a compass icon on its own View: each onDraw builds a canvas 3 pixels larger than the icon,
 * centres the icon in it, turns it by angle degrees about its middle and paints the result. The
 * icon is loaded once, at construction, and the view starts invisible until setVisible(true).
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.tencent.mapsdk.raster.model.LatLngBoundsBuilder;

/**
 * The compass: the asset compass.png turned by angle degrees, drawn near the top-left corner. It
 * shows in satellite mode only.
 */
final class CompassView extends View {
    int angle = 0;
    Bitmap iconBitmap;
    Bitmap compassBitmap;
    Bitmap compassBitmapRotated;
    Matrix compassMatrix = new Matrix();
    int left = 15;
    int top = 18;
    Paint paint = new Paint();
    private MapSurfaceView mapView;

    CompassView(Context context, MapSurfaceView mapView) {
        super(context);
        this.mapView = mapView;
        this.iconBitmap = LatLngBoundsBuilder.loadAssetBitmap("compass.png");
        setVisible(false);
    }

    final void setVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the view's layout space while it is hidden.
        setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Centres the icon in a width x height bitmap, then turns that bitmap by rotation degrees.
     */
    final void render(int rotation, int width, int height) {
        this.compassBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Example: a 40 by 40 icon in a 43 by 43 bitmap is drawn at 1.5, 1.5.
        new Canvas(this.compassBitmap).drawBitmap(this.iconBitmap, (width - this.iconBitmap.getWidth()) / 2.0F,
                (height - this.iconBitmap.getHeight()) / 2.0F, this.paint);
        this.compassMatrix.reset();
        this.compassMatrix.postRotate(rotation, width / 2.0F, height / 2.0F);
        // At angles that are not multiples of 90 the returned bitmap grows to hold the turned
        // square.
        this.compassBitmapRotated = Bitmap.createBitmap(this.compassBitmap, 0, 0, width, height, this.compassMatrix, true);
    }

    final Bitmap getRenderedBitmap() {
        return this.compassBitmapRotated;
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        // If the asset gave no bitmap nothing is drawn; render needs iconBitmap set.
        if (this.iconBitmap == null) {
            return;
        }
        render(this.angle, this.iconBitmap.getWidth() + 3, this.iconBitmap.getHeight() + 3);
        // With left 15 and top 18 the bitmap lands at 10, 10.
        canvas.drawBitmap(getRenderedBitmap(), this.left - 5, this.top - 8, this.paint);
    }
}
