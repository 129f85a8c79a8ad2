/*
 * Holds a geographic rectangle as a southwest and a northeast corner. Both corners are normalized
 * on construction by passing them through LatLngBoundsBuilder, so latitude is ordered low to high
 * and longitude takes the narrower of the two possible spans, which may cross the 180° meridian.
 * Point containment checks latitude inclusively and handles longitude wrap-around when the west
 * edge is greater than the east edge. Intersection compares box centres and sizes in raw degrees,
 * and including() feeds both corners plus a new point back through a fresh builder.
 */
package com.tencent.mapsdk.raster.model;

import java.util.Arrays;

public class LatLngBounds {


    private LatLng southwest;


    private LatLng northeast;


    /**
     * Both corners go through the builder, so latitude becomes min/max, while longitude keeps the
     * first corner's value and extends toward the closer side. Example: southwest lon 10 and
     * northeast lon 20 stay [10,20]. Southwest lon -170 and northeast lon 170 give a west distance
     * of (-170-170+360)%360=20 against an east distance of 340, so the west edge becomes 170 and
     * the east edge -170. The result is a 20° span across 180, not a 340° one.
     */
    private LatLngBounds(LatLng southwest, LatLng northeast, byte unused) {
        LatLngBoundsBuilder builder = new LatLngBoundsBuilder()
                .extend(southwest)
                .extend(northeast);
        this.southwest = new LatLng(builder.minLatitude, builder.minLongitude);
        this.northeast = new LatLng(builder.maxLatitude, builder.maxLongitude);
    }

    /**
     * 用西南角和东北角的经纬度构造边界。
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this(southwest, northeast, (byte) 0);
    }

    /**
     * 创建LatLngBounds构建器实例。
     * 
     * @return
     */
    public static LatLngBoundsBuilder builder() {
        return new LatLngBoundsBuilder();
    }

    /**
     * 获取边界的西南角位置经纬度。
     *  
     * @return
     */
    public LatLng getSouthwest() {
        return southwest;
    }

    /**
     * 获取边界的东北角位置经纬度。
     * 
     * @return
     */
    public LatLng getNortheast() {
        return northeast;
    }

    /**
     * 判断当前边界是否包含LatLng点。
     * 
     * @param latLng
     * @return true:包含，false:不包含。
     */
    public boolean contains(LatLng latLng) {
        // Latitude is checked inclusively at both ends. This relies on the constructor having put
        // the smaller latitude in southwest.
        double lat = latLng.getLatitude();
        boolean isLatContains = (southwest.getLatitude() <= lat
                && lat <= northeast.getLatitude()) ? true : false;
        return isLatContains && containsLongitude(latLng.getLongitude());
    }

    /**
     * 判断当前边界是否包含LatLngBounds边界。
     * 
     * @param other
     * @return true:包含，false:不包含。
     */
    public boolean contains(LatLngBounds other) {
        if (other == null) {
            return false;
        }
        // Only the other box's two corners are tested, each with the wrap-aware point check.
        return (this.contains(other.southwest) && this.contains(other.northeast));
    }

    /**
     * 判断当前边界是否与LatLngBounds边界相交。
     * 
     * @param other
     * @return true:相交，false:不相交。
     * @see {@link #overlaps}
     */
    public boolean intersects(LatLngBounds other) {
        if (other == null) {
            return false;
        }
        // Returns true when the strict centre-distance test passes from either side.
        return this.overlaps(other) || other.overlaps(this);
    }

    
    
    /**
     * The corner sums are twice each box's centre, and the span sums are twice the combined
     * half-sizes. Each axis therefore tests |centre difference| < (size1+size2)/2. The comparison
     * is strict, so boxes that only share an edge return false. Example: [0,10]×[0,10] against
     * [5,15]×[5,15] gives an x offset of 15+5-10-0=10, below the width sum of 20, and the same
     * holds on y, so the result is true.
     */
    private boolean overlaps(LatLngBounds other) {
        if (other == null || other.northeast == null || other.southwest == null
                ||northeast == null || southwest == null) {
            return false;
        }
        /*
         * 中心点X轴偏移距离
         */
        double xOffsetNTE = other.northeast.getLongitude() + other.southwest.getLongitude() - this.northeast.getLongitude() - this.southwest
                .getLongitude();
        
        /*
         * 宽度
         */
        double widthHalfNTE = this.northeast.getLongitude() - this.southwest.getLongitude() + other.northeast.getLongitude() - other.southwest
                .getLongitude();

        /*
         * 中心点Y轴偏移距离
         */
        double yOffsetNTE = other.northeast.getLatitude() + other.southwest.getLatitude() - this.northeast.getLatitude() - this.southwest
                .getLatitude();
        
        /*
         * 高度
         */
        double heightHalfNTE = this.northeast.getLatitude() - this.southwest.getLatitude() + other.northeast.getLatitude() - other.southwest
                .getLatitude();
        
        if (Math.abs(xOffsetNTE) < widthHalfNTE
                && Math.abs(yOffsetNTE) < heightHalfNTE) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * 构建扩展到包含目标点的LatLngBounds：纬度取最小最大值，经度向较近的一侧扩展（与builder相同）。
     * 
     * @param target
     * @return
     */
    public LatLngBounds including(LatLng target) {
        return new LatLngBoundsBuilder().extend(southwest).extend(northeast).extend(target).build();
    }

    /**
     * With west ≤ east this is an inclusive range test. Otherwise the span crosses 180 and either
     * side suffices. Example: with west 170 and east -170, longitude 175 passes the first test,
     * -175 passes the second, and 0 fails both.
     */
    private boolean containsLongitude(double longitude) {
        boolean retValue = true;
        if (this.southwest.getLongitude() <= this.northeast.getLongitude()) {
            retValue = this.southwest.getLongitude() <= longitude && longitude <= this.northeast
                    .getLongitude();
            return retValue;
        }
        retValue = this.southwest.getLongitude() <= longitude || longitude <= this.northeast.getLongitude();
        return retValue;

    }

    @Override
    public int hashCode() {
        // Hashes both corners in order, matching equals, which compares the same two corners.
        return Arrays.hashCode(new Object[]{
                this.southwest,
                this.northeast
        });
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof LatLngBounds)) {
            return false;
        }

        LatLngBounds other = (LatLngBounds) obj;
        return this.southwest.equals(other.southwest)
                && this.northeast.equals(other.northeast);
    }

    @Override
    public String toString() {
        // Produces "southwest=<sw>,northeast=<ne>" using the builder's string helpers.
        return LatLngBoundsBuilder.joinWithCommas(
                LatLngBoundsBuilder.formatPair("southwest", southwest),
                LatLngBoundsBuilder.formatPair("northeast", northeast));
    }
}
