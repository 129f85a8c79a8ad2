package com.tencent.mapsdk.internal;

import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import javax.microedition.khronos.opengles.GL10;

public final class SetLineTextStyleTask implements GLTaskQueue.GLTask {
    private final MapEngine owner;
    private final int lineTextHandle;
    private final PolylineOptions.Text text;


    public SetLineTextStyleTask(MapEngine owner, final int textHandle, PolylineOptions.Text text) {
        this.owner = owner;
        this.lineTextHandle = textHandle;
        this.text = text;
    }

    @Override
    public final void execute(GL10 gl10) {
        // Does nothing while the engine handle is 0; the text handle and style are sent as given,
        // without checks.
        if (0 == owner.engineHandle) {
            return;
        }
        owner.nativeEngine.setLineTextStyle(owner.engineHandle, lineTextHandle, text);
    }
}
