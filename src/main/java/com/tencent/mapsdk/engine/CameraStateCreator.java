/*
 * Rebuilds a CameraState from a Parcel by reading the camera position, the map type and then a
 * boolean array, in the order that writeToParcel wrote them.
 */
package com.tencent.mapsdk.engine;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mapsdk.raster.model.CameraPosition;

final class CameraStateCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        CameraState state = new CameraState();

        CameraPosition cameraPosition = (CameraPosition) in.readParcelable(CameraPosition.class.getClassLoader());
        int mapType = in.readInt();

        state.mapType = mapType;
        state.cameraPosition = cameraPosition;

        boolean[] flags = in.createBooleanArray();
        // A null array or one with fewer than 6 entries leaves every flag at CameraState's default
        // instead of failing. Entries past the sixth are ignored.
        if (null != flags && flags.length >= 6) {
            state.scrollGesturesEnabled = flags[0];
            state.zoomGesturesEnabled = flags[1];
            state.rotateGesturesEnabled = flags[2];
            state.tiltGesturesEnabled = flags[3];
            state.indoorEnabled = flags[4];
            state.trafficEnabled = flags[5];
        }

        return state;
    }

    @Override
    public final Object[] newArray(int size) {
        return new CameraState[size];
    }
}
