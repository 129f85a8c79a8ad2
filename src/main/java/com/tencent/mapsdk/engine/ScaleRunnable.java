/*
 * Runs one tick of a timed task: it advances the task, then either reposts the task's tick after
 * its step delay and reports the step, or stops scheduling, drops the handler and reports
 * completion.
 */
package com.tencent.mapsdk.engine;

final class ScaleRunnable implements Runnable {
    private TimedTask target;

    ScaleRunnable(TimedTask timedTask) {
        this.target = timedTask;
    }

    @Override
    public final void run() {
        Logger.logMessage("scale runing....");
        this.target.advance();
        if (this.target.running) {
            this.target.handler.postDelayed(this.target.tick, this.target.step);
            this.target.onStep();
            return;
        }
        this.target.handler.removeCallbacks(this);
        this.target.handler = null;
        this.target.onFinish();
    }
}
