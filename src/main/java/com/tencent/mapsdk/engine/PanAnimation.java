/*
 * Moves the map centre from start to end in fixed Mercator steps. Each onStep call moves the
 * current x and y toward the end point and passes the result to the delegate's setCenter. When
 * both coordinates reach the end, it clears running and asks AnimatorRegistry to stop all
 * animations. onFinish resets the delegate and dispatches a frame.
 */
package com.tencent.mapsdk.engine;

/**
 * 该类封装地图的平移动画算法
 */
final class PanAnimation extends TimedTask {

    private MapListener delegate;

    private GeoPoint3 start;
    private GeoPoint3 end;

    private int currentX;
    private int currentY;

    private int deltaX;
    private int deltaY;
    private int stepX;
    private int stepY;

    protected PanAnimation(int duration, GeoPoint3 start, GeoPoint3 end, int interval,
            MapListener delegate) {

        super(duration);

        this.start = start;
        this.end = end;

        currentX = (int) start.getMercatorX();
        currentY = (int) start.getMercatorY();

        this.delegate = delegate;

        // The distances are stored as absolute values; stepTowards decides the direction on each
        // step.
        deltaX = (int) Math.abs(end.getMercatorX() - start.getMercatorX());
        deltaY = (int) Math.abs(end.getMercatorY() - start.getMercatorY());

        // The step count is interval / 100, with a minimum of 2. For example, an interval of 500
        // gives 5 steps, so a deltaX of 1000 moves 200 per step.
        int times = interval / 10 / 10;
        if (times < 2) {
            times = 2;
        }

        stepX = deltaX / times;
        stepY = deltaY / times;

    }

    @Override
    protected final void onFinish() {
        delegate.reset();
        FrameListenerRegistry.getInstance().dispatchFrame();
    }

    @Override
    protected final void onStep() {

        int targetX = (int) end.getMercatorX();
        int targetY = (int) end.getMercatorY();

        if (!running) {

            // 动画已停止，直接移动到终点
            currentX = targetX;
            currentY = targetY;

            delegate.setCenter(new GeoPoint3(currentY, currentX, false));

            return;

        }

        currentX = stepTowards(currentX, targetX, stepX);
        currentY = stepTowards(currentY, targetY, stepY);

        delegate.setCenter(new GeoPoint3(currentY, currentX, false));

        if (currentX == targetX && currentY == targetY) {
            running = false;
            AnimatorRegistry.getInstance().stopAll();
        }

    }

    /**
     * Moves source by step toward target and clamps at target so it never overshoots. For example,
     * source 100, target 250 and step 100 give 200, then 250.
     */
    private static int stepTowards(int source, int target, int step) {
        if (target > source) {

            source = source + step;
            if (source >= target) {
                source = target;
            }

        } else {

            source = source - step;
            if (source <= target) {
                source = target;
            }

        }

        return source;

    }

}
