package com.tencent.mapsdk.engine;

import android.os.Handler;

/**
 * Timed task to be scheduled.
 */
public abstract class TimedTask {

  Runnable tick;

  Handler handler;

  boolean running;

  int duration, elapsed;
  protected int step;


  protected abstract void onStep();

  protected abstract void onFinish();

  /**
   * Each tick adds step (10) to elapsed; a duration of -1 never stops.
   */
  protected TimedTask(final int duration) {
    // Default settings
    this.handler = null;
    tick = new ScaleRunnable(this);
    running = false;
    elapsed = 0;
    // Duration; -1 never stops
    this.duration = duration;
    // Step interval
    this.step = 10;
  }

  protected final void stop() {
    InvalidateListenerRegistry.getInstance().dispatchInvalidate();
    // running is reset before the first tick runs.
    running = false;
    tick.run();
  }

  /**
   * Advances the elapsed time by one step and stops once the duration is exceeded.
   */
  void advance() {
    elapsed += step;
    // With duration 100 and step 10, running turns false on the 11th call, when elapsed reaches
    // 110.
    if (duration != -1 && elapsed > duration) {
      running = false;
    }
  }

}
