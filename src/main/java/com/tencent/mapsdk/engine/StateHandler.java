/*
 * Handles on its own thread the messages MapStateDelegate posts. Message 1 forwards the owner's
 * animating flag as read at handling time, so two quick changes both report the latest value.
 * Message 0 and other codes are dropped.
 */
package com.tencent.mapsdk.engine;

import android.os.Handler;
import android.os.Message;

final class StateHandler extends Handler {
    private MapStateDelegate owner;

    StateHandler(MapStateDelegate mapStateDelegate) {
        this.owner = mapStateDelegate;
    }

    public final void handleMessage(Message message) {
        if (message != null) {
            switch (message.what) {
                case 0:
                    // visibility changes are not forwarded
                    return;
                case 1:
                    this.owner.delegate.onAnimatingChanged(this.owner.animating);
                    return;
                default:
                    return;
            }
        }
    }
}
