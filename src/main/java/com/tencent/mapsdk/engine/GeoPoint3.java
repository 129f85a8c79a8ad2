/*
 * Represents a geographic point as integer microdegrees (degrees times 1e6) plus cached Web
 * Mercator coordinates. Long.MIN_VALUE and Double.MIN_VALUE mark fields that are not yet set.
 * getMercatorX and getMercatorY compute their value on first use and store it. equals and hashCode
 * include the cached fields, so the result depends on whether the cache has been filled.
 */
package com.tencent.mapsdk.engine;

public final class GeoPoint3 {
    public long latE6 = Long.MIN_VALUE;
    public long lonE6 = Long.MIN_VALUE;
    double mercatorX = Double.MIN_VALUE;
    double mercatorY = Double.MIN_VALUE;

    public GeoPoint3(int latE6, int lonE6) {
        this.latE6 = (long)latE6;
        this.lonE6 = (long)lonE6;
    }

    /**
     * With flag true the arguments are degrees, scaled by 1e6 and truncated. With flag false they
     * are stored as Mercator y then x, and the microdegree fields keep their Long.MIN_VALUE
     * marker.
     */
    protected GeoPoint3(double latlngX, double latlngY, boolean flag) {
        if (flag) {
            this.latE6 = (long)(1000000f * latlngX);
            this.lonE6 = (long)(latlngY * 1000000f);
        } else {
            this.mercatorY = latlngX;
            this.mercatorX = latlngY;
        }
    }

    /**
     * Used only by copy; note the Mercator y comes before x.
     */
    private GeoPoint3(double mx, double my, long ll1, long ll2) {
        this.mercatorY = mx;
        this.mercatorX = my;
        this.latE6 = ll1;
        this.lonE6 = ll2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        GeoPoint3 other = (GeoPoint3) obj;
        if (this.latE6 != other.latE6) {
            return false;
        }
        if (this.lonE6 != other.lonE6) {
            return false;
        }
        if (Double.doubleToLongBits(this.mercatorX) != Double.doubleToLongBits(other.mercatorX)) {
            return false;
        }
        return Double.doubleToLongBits(this.mercatorY) == Double.doubleToLongBits(other.mercatorY);
    }

    @Override
    public final int hashCode() {
        // Combines latE6, lonE6, mercatorY and mercatorX in that order with the usual
        // multiply-by-31 scheme.
        int result = (31 + ((int) (this.latE6 ^ (this.latE6 >>> 32)))) * 31 + ((int) (this.lonE6 ^ (this.lonE6 >>> 32)));
        long temp = Double.doubleToLongBits(this.mercatorY);
        result = result * 31 + ((int) (temp ^ (temp >>> 32)));
        temp = Double.doubleToLongBits(this.mercatorX);
        return result * 31 + ((int) (temp ^ (temp >>> 32)));
    }

    // Lazily computed Web Mercator x from the longitude.
    protected final double getMercatorX() {
        if (Double.doubleToLongBits(this.mercatorX) == Double.doubleToLongBits(Double.MIN_VALUE)) {
            // Linear in longitude: 180 degrees maps to 20037508.34 and 90 degrees to 10018754.17.
            this.mercatorX = this.lonE6 / 1000000.000000d * 20037508.340000d / 180.000000d;
        }
        return this.mercatorX;
    }

    // Lazily computed Web Mercator y from the latitude.
    protected final double getMercatorY() {
        if (Double.doubleToLongBits(this.mercatorY) == Double.doubleToLongBits(Double.MIN_VALUE)) {
            // Radians are converted back to degrees and then scaled like x. Latitude 0 gives
            // tan(pi/4) = 1, whose log is 0, so y is 0.
            this.mercatorY = Math.log(Math.tan((this.latE6 / 1000000.000000d + 90.000000d) * 3.141592653589793d / 360.000000d)) / 0.017453292519943295d
                    * 20037508.340000d / 180.000000d;
        }
        return this.mercatorY;
    }

    public final GeoPoint3 copy() {
        // Cached Mercator values carry over, so the copy needs no recomputation and equals the
        // original.
        return new GeoPoint3(this.mercatorY, this.mercatorX, this.latE6, this.lonE6);
    }

    @Override
    public final String toString() {
        // Produces "latE6,lonE6", for example "39900000,116400000".
        StringBuilder sb = new StringBuilder(String.valueOf(this.latE6));
        sb.append(",");
        sb.append(this.lonE6);
        return sb.toString();
    }
}
