/*
 * Asks the native engine which traffic blocks it lacks and decodes the flat int array it returns
 * into TrafficBlock objects. run() delegates to the private decoder. The decoder reads the handle
 * and calls native under mapCore.lock, then builds one TrafficBlock per nine ints outside the
 * lock. Callers get null, never an empty array, when there is no handle or no data.
 */
package com.tencent.mapsdk.internal;

import com.tencent.map.tools.CallbackRunnable;

public final class FetchLackedTrafficBlocksRunnable implements CallbackRunnable<TrafficBlock[]>
{
    public FetchLackedTrafficBlocksRunnable(NativeMapCore mapCore_)
    {
        this.mapCore = mapCore_;
    }

    final NativeMapCore mapCore;

    private TrafficBlock[] fetchLackedTrafficBlocks() {
        int[] fetchLackedData;
        // The handle check and the native fetch share mapCore.lock. Decoding runs after the lock
        // is released.
        synchronized (mapCore.lock) {
            if (0L == mapCore.nativeHandle) return null;

            // The handle is read again inside the lock, so the native call uses the same value
            // that was checked on the line above.
            fetchLackedData = mapCore.nativeApi.nativeFetchLackedTrafficBlocks(mapCore.nativeHandle);
        }
        // Null or empty native data gives null, not an empty array.
        if (null == fetchLackedData || 0 == fetchLackedData.length) return null;

        // Each block occupies nine consecutive ints in the native data.
        TrafficBlock[] blocks = new TrafficBlock[fetchLackedData.length / 9];
        // Ints left over past a multiple of nine are ignored. For example, 20 ints give 2 blocks.
        for (int i = 0; i < fetchLackedData.length / 9; ++i) {
            // The array length was fixed by floor division, so blocks[i] is always in range. With
            // 18 ints, i runs 0 and 1 and reads indexes 0 to 8, then 9 to 17.
            blocks[i] = new TrafficBlock();
            blocks[i].left = fetchLackedData[9 * i];
            blocks[i].top = fetchLackedData[9 * i + 1];
            // Native field order is left, top, bottom, right, not left, top, right, bottom.
            blocks[i].bottom = fetchLackedData[9 * i + 2];
            blocks[i].right = fetchLackedData[9 * i + 3];
            blocks[i].version = fetchLackedData[9 * i + 4];
            blocks[i].level = fetchLackedData[9 * i + 5];
            blocks[i].status = fetchLackedData[9 * i + 6];
            blocks[i].timestamp = fetchLackedData[9 * i + 7];
            blocks[i].type = fetchLackedData[9 * i + 8];
        }

        return blocks;
    }

    @Override
    public final TrafficBlock[] run() {
        return fetchLackedTrafficBlocks();
    }
}
