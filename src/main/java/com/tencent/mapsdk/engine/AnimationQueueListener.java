/*
 * Chains view animations on the map surface: when one ends, the next queued Animation is started,
 * and once the queue is empty a redraw is posted instead. It also holds the ZoomAnimator that
 * MapKeyHandler creates lazily, so that stop() can cancel a zoom in progress.
 */
package com.tencent.mapsdk.engine;

import android.view.animation.Animation;

import java.util.LinkedList;

final class AnimationQueueListener implements Animation.AnimationListener {
    MapKeyHandler owner;
    LinkedList animations;
    ZoomAnimator animator;

    AnimationQueueListener(MapKeyHandler handler) {
        this.owner = handler;
        this.animations = new LinkedList();
        this.animator = null;
    }

    public final void onAnimationStart(Animation animation) {
    }

    public final void onAnimationEnd(Animation animation) {
        MapSurfaceView map = this.owner.mapView.mapState.mapView;
        if (this.animations.size() == 0) {
            this.owner.mapView.canvasDrawer.postRedraw();
        } else {
            // remove() takes the head of the list, so queued animations play in the order they
            // were added.
            map.startAnimation((Animation) this.animations.remove());
        }
    }

    public final void onAnimationRepeat(Animation animation) {
    }

    /**
     * Stops the zoom animation: its pending steps are dropped with the zoom not yet applied.
     * Returns whether a zoom was still running.
     */
    final boolean stop() {
        // A step count below 8 counts as running, and setting it to 8 afterwards makes any later
        // stop() return false until a new zoom starts.
        boolean running = this.animator != null && this.animator.step < 8;
        if (running) {
            // A null token removes every pending callback and message on the animator's handler,
            // so no further zoom step runs.
            this.animator.handler.removeCallbacksAndMessages(null);
            this.animator.remainingZoom = 0.0d;
            this.animator.step = 8;
        }
        return running;
    }
}
