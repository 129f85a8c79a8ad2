/*
 * Keeps one shared list of MapListener entries, reached through getInstance. register and
 * unregister add or remove an entry, and stopAll calls finishAnimation on each non-null entry. All
 * three methods lock the instance, so a list change from another thread waits until stopAll has
 * finished.
 */
package com.tencent.mapsdk.engine;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 封装地图动画控制的注册中心类，所有方法均加锁同步
 */
final class AnimatorRegistry {

    private static AnimatorRegistry instance = new AnimatorRegistry();
    private ArrayList entries;

    AnimatorRegistry() {
        entries = new ArrayList();
    }

    protected static AnimatorRegistry getInstance() {
        return instance;
    }

    protected final synchronized void stopAll() {
        ArrayList entries = this.entries;
        Iterator iterator = entries.iterator();

        while (iterator.hasNext()) {

            MapListener listener = (MapListener) iterator.next();
            if (null == listener) {
                continue;
            }

            listener.finishAnimation();

        }

    }

    /**
     * Null is ignored. The same listener can be added twice, and one unregister call then removes
     * only one copy.
     */
    protected final synchronized void register(MapListener delegate) {
        if (null != delegate) {
            entries.add(delegate);
        }
    }

    protected final synchronized void unregister(MapListener delegate) {
        if (null != delegate) {
            entries.remove(delegate);
        }
    }

}
