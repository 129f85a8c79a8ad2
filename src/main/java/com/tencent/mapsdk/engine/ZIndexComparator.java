/*
 * Orders MapListener objects by ascending getZIndex. A null argument, or an exception from a
 * getZIndex call, makes the two compare as equal.
 */
package com.tencent.mapsdk.engine;

import java.util.Comparator;

/**
 * 按 z 序比较的比较器
 */
final class ZIndexComparator implements Comparator {

    @Override
    public final int compare(Object left, Object right) {

        MapListener l, r;

        l = (MapListener) left;
        r = (MapListener) right;

        try {

            if (l == null || r == null) {
                return 0;
            }

            if (l.getZIndex() > r.getZIndex()) {
                return 1;
            } else if (l.getZIndex() < r.getZIndex()) {
                return -1;
            } else {
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }

    }

}
