/*
 * Applies one of eight zoom slices per run and reposts itself until the last one.
 */
package com.tencent.mapsdk.engine;

final class ZoomStep implements Runnable {
    private ZoomAnimator animator;

    ZoomStep(ZoomAnimator zoomAnimator) {
        this.animator = zoomAnimator;
    }

    @Override
    public final void run() {
        // Once step reaches 8, a run does nothing.
        if (this.animator.step < 8) {
            // Dividing what remains by the steps left keeps slices equal: 2.0 gives 2/8 = 0.25,
            // then 1.75/7 = 0.25.
            double stepDelta = this.animator.remainingZoom / ((double) (8 - this.animator.step));
            this.animator.remainingZoom -= stepDelta;
            this.animator.step++;
            this.animator.stepZoom(stepDelta);
            // The third slice sends an in-progress camera notice (false); the eighth sends a final
            // one (true) and ends the animation.
            if (this.animator.step == 3) {
                Logger.logDebug("System.out", "zoomAnim...");
                this.animator.mapView.notifyCameraListener(false);
            }
            if (this.animator.step < 8) {
                this.animator.handler.postDelayed(this, 5);
                return;
            }
            Logger.logDebug("System.out", "zoomAnim...");
            this.animator.mapView.notifyCameraListener(true);
            this.animator.mapView.finishAnimation();
        }
    }
}
