/*
 * Keeps one process-wide list of MapListener objects. dispatchInvalidate calls cancelAnimation on
 * each in registration order. All three methods synchronize on the singleton, so a register call
 * from another thread waits for a dispatch to finish. Null listeners are ignored. Adding a
 * listener twice makes it receive each dispatch twice, and each unregister removes one occurrence.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;
import java.util.Iterator;

final class InvalidateListenerRegistry {
    private static InvalidateListenerRegistry INSTANCE = new InvalidateListenerRegistry();
    private ArrayList listeners = new ArrayList();

    protected static InvalidateListenerRegistry getInstance() {
        return INSTANCE;
    }

    /**
     * Listeners must not register or unregister from inside cancelAnimation, or the iterator
     * throws a ConcurrentModificationException.
     */
    protected final synchronized void dispatchInvalidate() {
        Iterator it = this.listeners.iterator();
        while (it.hasNext()) {
            MapListener l = (MapListener)it.next();
            if (l != null) {
                l.cancelAnimation();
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
