/*
 * A View holding a thread-safe list of listeners. The list is created empty in the constructor,
 * and start walks the list without acting on its entries.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.view.View;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 该类封装地图覆盖物视图
 * 
 * @see MapSurfaceView
 */
final class OverlayView extends View {

    CopyOnWriteArrayList listeners;

    /**
     * 初始化覆盖物视图
     * 
     * @param context 上下文
     */
    protected OverlayView(Context context) {

        super(context);

        listeners = new CopyOnWriteArrayList();

        new ZIndexComparator();

    }

    protected final void start() {

        // 仅遍历，不做处理
        for (Object listener : listeners) {
        }

    }

}
