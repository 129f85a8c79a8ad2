/*
 * Rebuilds a CameraPosition from a parcel by reading latitude, longitude and zoom as three floats;
 * the read order must match the order in which they were written.
 */
package com.tencent.mapsdk.raster.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CameraPositionCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel in) {
        float latitude = in.readFloat();
        float longitude = in.readFloat();
        float zoom = in.readFloat();

        LatLng target = new LatLng(latitude, longitude);
        return new CameraPosition(target, zoom);
    }


    @Override
    public final Object[] newArray(int size) {
        return new CameraPosition[size];
    }
}
