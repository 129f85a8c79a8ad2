/*
 * Orders MapListener overlays by ascending getZIndex. A null argument, or an exception thrown
 * while reading z, compares as equal, so under a stable sort such entries keep their relative
 * order.
 */
package com.tencent.mapsdk.engine;

import java.util.Comparator;

final class ZIndexComparator2 implements Comparator {
    ZIndexComparator2() {
    }

    @Override
    public final int compare(Object overlay1, Object overlay2) {
        MapListener overlayBase1 = (MapListener) overlay1;
        MapListener overlayBase2 = (MapListener) overlay2;
        try {
            if (overlayBase1 == null || overlayBase2 == null) {
                return 0;
            }
            if (overlayBase1.getZIndex() > overlayBase2.getZIndex()) {
                return 1;
            }
            // A NaN zIndex fails both tests and so compares as equal to everything.
            return overlayBase1.getZIndex() < overlayBase2.getZIndex() ? -1 : 0;
        } catch (Exception e) {
            return 0;
        }
    }
}
