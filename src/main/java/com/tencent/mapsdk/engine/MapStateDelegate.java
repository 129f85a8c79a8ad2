package com.tencent.mapsdk.engine;

import android.os.Handler;

// Holds map state flags and posts changes to the delegate through a handler
final class MapStateDelegate implements MapListener {
    private Handler handler;
    boolean animating;
    MapListener delegate;
    private boolean rotateEnabled;
    private boolean scrollEnabled;
    boolean visible;

    protected MapStateDelegate(MapListener delegate) {
        // The no-argument Handler constructor binds to the looper of the constructing thread, so
        // delegate callbacks run on that thread.
        this.handler = new StateHandler(this);
        this.rotateEnabled = true;
        this.scrollEnabled = true;
        this.animating = false;
        this.visible = true;
        this.delegate = delegate;
    }

    @Override
    public final void setAnimating(boolean animating) {
        // The flag is set before posting, and the handler reads it when the message is handled, so
        // the delegate sees the latest value.
        this.animating = animating;
        this.handler.obtainMessage(1).sendToTarget();
    }

    @Override
    public final void setVisible(boolean visible) {
        this.visible = visible;
        this.handler.obtainMessage(0).sendToTarget();
    }

    @Override
    public final void setScrollGesturesEnabled(boolean z) {
        // Pan and zoom-gesture changes only update the flag and post no message.
        this.rotateEnabled = z;
    }

    @Override
    public final void setZoomGesturesEnabled(boolean z) {
        this.scrollEnabled = z;
    }

    @Override
    public final void setMapType(int i) {
        // Map type and logo position go straight to the delegate and keep no state here.
        this.delegate.setMapMode(i);
    }

    @Override
    public final void setLogoPosition(int i) {
        this.delegate.setScaleBarWidth(i);
    }

    @Override
    public final boolean isAnimating() {
        return this.animating;
    }

    @Override
    public final boolean isRotateEnabled() {
        return this.rotateEnabled;
    }

    @Override
    public final boolean isScrollEnabled() {
        return this.scrollEnabled;
    }
}
