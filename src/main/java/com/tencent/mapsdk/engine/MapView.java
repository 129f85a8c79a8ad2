/*
 * A FrameLayout that hosts the map through a MapFragmentDelegateImpl. The delegate is created and
 * attached to the context in the constructor, and the lifecycle calls are forwarded to it.
 * onCreateView adds the delegate's view so it fills this layout. getProjection wraps the map that
 * the delegate returns in a MapController, which is built once and then reused.
 */
package com.tencent.mapsdk.engine;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 该类地图控件或地图渲染的入口
 */
public final class MapView extends FrameLayout {

    private MapListener delegate;

    private MapController projection;

    public MapView(Context context) {

        super(context);

        // 获取代理，同时缓存
        delegate = getDelegate();
        delegate.onAttach(context);

    }

    /**
     * Creates the delegate on first use and caches it. The constructor calls this method, so later
     * calls always find it already set.
     */
    public final MapListener getDelegate() {

        // 缓存代理
        if (null == delegate) {
            delegate = new MapFragmentDelegateImpl();
        }

        return delegate;

    }

    public final MapController getProjection() {

        MapListener delegate = getDelegate();
        if (null == delegate) {
            return null;
        }

        MapListener map = delegate.getMap();
        if (null == map) {
            return null;
        } else if (null == projection) {
            // Built only on the first call that finds a map. Later calls return this same
            // controller without comparing it to what getMap returns.
            projection = new MapController(map);
        }

        return projection;

    }

    public final void onCreateView(Bundle savedInstanceState) {

        // 将代理创建的地图视图铺满当前容器
        addView(getDelegate().createView(null, savedInstanceState),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

    }

    public final void onResume() {
        delegate.onResume();
    }

    public final void onPause() {
        delegate.onPause();
    }

    public final void onDestroy() {
        delegate.onDestroy();
    }

    public final void onCreate(Bundle savedInstanceState) {
        delegate.saveState(savedInstanceState);
    }

}
