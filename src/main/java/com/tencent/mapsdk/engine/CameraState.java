/*
 * Holds the map type, the camera position and six on/off flags so they can be written to an
 * Android Parcel and rebuilt by CameraStateCreator. The defaults are map type 1 with scroll, zoom
 * and rotate gestures on, and tilt, indoor and traffic off.
 */
package com.tencent.mapsdk.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mapsdk.raster.model.CameraPosition;

/**
 * 该类封装地图当前视角的内部状态
 */
public final class CameraState implements Parcelable {

    int mapType = 1;
    boolean scrollGesturesEnabled = true;
    boolean zoomGesturesEnabled = true;
    boolean rotateGesturesEnabled = true;
    boolean tiltGesturesEnabled = false;
    CameraPosition cameraPosition;
    boolean indoorEnabled = false;
    boolean trafficEnabled = false;

    public static final Parcelable.Creator CREATOR;

    static {
        CREATOR = new CameraStateCreator();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The write order is the position, then the map type, then the flag array. It must match
        // the read order in CameraStateCreator, or the fields are read back into the wrong places.
        out.writeParcelable(cameraPosition, flags);
        out.writeInt(mapType);

        // 依次写入 6 个开关状态
        out.writeBooleanArray(new boolean[] {
                scrollGesturesEnabled,
                zoomGesturesEnabled,
                rotateGesturesEnabled,
                tiltGesturesEnabled,
                indoorEnabled,
                trafficEnabled
        });

    }

}
