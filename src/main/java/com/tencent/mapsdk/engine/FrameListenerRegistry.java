/*
 * Keeps one process-wide list of MapListener objects. dispatchFrame calls notifyCameraChanged on
 * each in registration order. All three methods synchronize on the singleton, so registering from
 * another thread waits for a dispatch to finish. Null listeners are ignored. Adding a listener
 * twice notifies it twice, and each unregister removes one occurrence.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;
import java.util.Iterator;

final class FrameListenerRegistry {
    private static FrameListenerRegistry INSTANCE = new FrameListenerRegistry();
    private ArrayList listeners = new ArrayList();

    protected static FrameListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Listeners must not register or unregister from inside notifyCameraChanged, or the iterator
     * throws a ConcurrentModificationException.
     */
    protected final synchronized void dispatchFrame() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            MapListener l = (MapListener) it.next();
            if (l != null) {
                l.notifyCameraChanged();
            }
        }
    }

    protected final synchronized void register(MapListener l) {
        if (l != null) {
            this.listeners.add(l);
        }
    }

    protected final synchronized void unregister(MapListener l) {
        if (l != null) {
            this.listeners.remove(l);
        }
    }
}
