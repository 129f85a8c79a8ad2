/*
 * Result task that asks the engine which city codes fall inside a rectangle at a given scale
 * level. It returns them as a List<Integer>, or null. The native call fills a fixed int buffer and
 * returns a count, and only that leading part of the buffer is boxed into the list. Callers must
 * handle null.
 */
package com.tencent.mapsdk.internal;

import android.graphics.Rect;

import com.tencent.map.tools.CallbackRunnable;

import java.util.ArrayList;
import java.util.List;

public final class QueryCityCodeListRunnable
        implements CallbackRunnable
{
    public QueryCityCodeListRunnable(NativeMapCore mapCore_, Rect geoRect_, int scaleLevel_)
    {
        this.mapCore = mapCore_;
        this.geoRect = geoRect_;
        this.scaleLevel = scaleLevel_;
    }

    /**
     * An Android Rect with int coordinates, passed to native as given.
     */
    final Rect geoRect;
    final int scaleLevel;
    final NativeMapCore mapCore;

    /**
     * Private copy of run's logic, with the same cap of 100 and the same null results.
     */
    private List<Integer> queryCityCodeList() {
        if (0L == mapCore.nativeHandle) return null;

        int[] citycodeList = new int[100];
        int nNumCitycode = mapCore.nativeApi.nativeQueryCityCodeList(
                mapCore.nativeHandle, geoRect, scaleLevel, citycodeList, 100
        );
        if (nNumCitycode > 0) {
            List<Integer> list = new ArrayList<Integer>(nNumCitycode);
            for (int i = 0; i < nNumCitycode; i++) {
                list.add(citycodeList[i]);
            }
            return list;
        }

        return null;
    }

    @Override
    public final Object run() {
        // With no engine the result is null, the same as when no city is found, so callers cannot
        // tell the two cases apart.
        if (0L == mapCore.nativeHandle) return null;

        // At most 100 city codes fit. The same 100 is passed to native as capacity, so buffer size
        // and argument must change together.
        int[] citycodeList = new int[100];
        int nNumCitycode = mapCore.nativeApi.nativeQueryCityCodeList(
                mapCore.nativeHandle, geoRect, scaleLevel, citycodeList, 100
        );
        // A zero or negative count gives null, not an empty list. Only the first nNumCitycode
        // entries are copied; a count of 3 takes citycodeList[0..2].
        if (nNumCitycode > 0) {
            List<Integer> list = new ArrayList<Integer>(nNumCitycode);
            for (int i = 0; i < nNumCitycode; i++) {
                list.add(citycodeList[i]);
            }
            return list;
        }

        return null;
    }
}
