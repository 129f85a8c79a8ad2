/*
 * An immutable camera target and zoom, made by the constructor, by fromLatLngZoom or by the
 * mutable Builder. It is written to a Parcel here and read back through the CameraPositionCreator
 * held in CREATOR. toString joins name/value pairs with commas.
 */
package com.tencent.mapsdk.raster.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 * 相机位置：中心点与缩放级别
 *
 */
public final class CameraPosition implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CameraPositionCreator();

    private final LatLng target;

    /**
     * A zoom of 0 or less means "keep the current zoom" to CameraUpdateHandler; the builder
     * leaves it at 0 when no zoom is given.
     */
    private final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    /**
     * Same as the constructor; neither target nor zoom is checked.
     */
    public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
        return new CameraPosition(target, zoom);
    }

    /**
     * 创建CameraPosition构建器实例。
     *
     * @return
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * 获取中心点
     *
     * @return
     */
    public final LatLng getTarget() {
        return target;
    }

    /**
     * 获取缩放级别
     *
     * @return
     */
    public final float getZoom() {
        return zoom;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * The order and float types must match CameraPositionCreator.createFromParcel.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Latitude and longitude are narrowed from double to float, so a Parcel round trip loses
        // precision; for example, 39.9123456 comes back as about 39.912346. A null target throws
        // NullPointerException here.
        out.writeFloat((float) target.getLatitude());
        out.writeFloat((float) target.getLongitude());
        out.writeFloat(zoom);
    }

    @Override
    public final String toString() {
        return LatLngBoundsBuilder.joinWithCommas(
                LatLngBoundsBuilder.formatPair("target", target),
                LatLngBoundsBuilder.formatPair("zoom", zoom));
    }

    public static final class Builder {

        private LatLng target;

        private float zoom;

        public final Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public final Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * Fields that were never set stay null and 0. A built position with no target therefore
         * cannot be written to a Parcel.
         */
        public final CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
