/*
 * Holds the map's overlays in a CopyOnWriteArrayList kept in ascending zIndex order. addOverlay
 * first removes any overlay with the same name, then appends and re-sorts. Iterators work on a
 * snapshot, so destroying or removing overlays during a loop does not disturb it. generateId
 * supplies the names that overlays use to identify themselves.
 */
package com.tencent.mapsdk.engine;

import java.util.Arrays;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

final class OverlayLayer {
    private static int idCounter = 0;
    private ZIndexComparator2 comparator = new ZIndexComparator2();
    CopyOnWriteArrayList overlays = new CopyOnWriteArrayList();

    /**
     * The counter is shared by every prefix and incremented before use. The first call yields
     * "Circle1", and a following GroundOverlay call yields "GroundOverlay2".
     */
    protected static String generateId(String name) {
        idCounter++;
        return name + idCounter;
    }

    /**
     * Destroys every overlay and then empties the list. An exception in the guarded pass is
     * logged, not rethrown.
     */
    protected final void clear() {
        Iterator<MapListener> it = this.overlays.iterator();
        while (it.hasNext()) {
            it.next().destroy();
        }
        try {
            Iterator<MapListener> it2 = this.overlays.iterator();
            while (it2.hasNext()) {
                it2.next().destroy();
            }
            this.overlays.clear();
        } catch (Exception e) {
            Logger.logVerbose("GLOverlayLayer", "doInBackground - finished work" + e.getMessage());
        }
    }

    protected final void destroy() {
        try {
            Iterator<MapListener> it = this.overlays.iterator();
            while (it.hasNext()) {
                it.next().destroy();
            }
            clear();
        } catch (Exception e) {
            Logger.logVerbose("GLOverlayLayer", "doInBackground - finished work" + e.getMessage());
        }
    }

    protected final void addOverlay(MapListener overlay) {
        // Removing by name first makes re-adding an overlay replace the old entry instead of
        // duplicating it.
        removeOverlay(overlay.getName());
        this.overlays.add(overlay);
        sortOverlays();
    }

    /**
     * Only the first overlay with a matching name is removed; null entries are skipped.
     */
    protected final boolean removeOverlay(String identity) {
        MapListener temp = null;
        Iterator<MapListener> it = this.overlays.iterator();
        while (true) {
            if (it.hasNext()) {
                MapListener l = it.next();
                if (l != null && l.getName().equals(identity)) {
                    temp = l;
                    break;
                }
            } else {
                break;
            }
        }
        if (temp != null) {
            return this.overlays.remove(temp);
        }
        return false;
    }

    public final void sortOverlays() {
        // Sorts a snapshot and rebuilds the list from it. Arrays.sort on objects is stable, so
        // overlays with equal zIndex keep their insertion order.
        Object[] overlayArray = this.overlays.toArray();
        Arrays.sort(overlayArray, this.comparator);
        this.overlays.clear();
        Object[] array = overlayArray;
        int length = array.length;
        for (int index = 0; index < length; index++) {
            Object overlay = array[index];
            this.overlays.add((MapListener) overlay);
        }
    }
}
