package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.MapListener;

// 不处理任何地图事件的监听器
final class EmptyMapListener implements MapListener {
}
