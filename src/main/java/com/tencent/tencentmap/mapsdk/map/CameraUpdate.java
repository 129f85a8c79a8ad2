/*
 * Holds one engine CameraUpdate2 camera change behind a public type; the package-private
 * constructor lets only same-package code create one.
 */
package com.tencent.tencentmap.mapsdk.map;

import com.tencent.mapsdk.engine.CameraUpdate2;

public final class CameraUpdate {
    private CameraUpdate2 cameraUpdateFactoryDelegate;

    CameraUpdate(CameraUpdate2 delegate) {
        this.cameraUpdateFactoryDelegate = delegate;
    }

    public final CameraUpdate2 getCameraUpdateFactoryDelegate() {
        return this.cameraUpdateFactoryDelegate;
    }
}
