/*
 * Wraps an EPSG spatial reference code, with shared constants for common systems; two SRS objects
 * are equal whenever their codes match.
 */
package cn.syvatec.gtc.gis.core.geo;

public class SRS {
    /**
     * WGS1984经纬度坐标系
     */
    public static final SRS EPSG_4326 = new SRS(4326);
    /**
     * 国家大地坐标系
     */
    public static final SRS EPSG_4490 = new SRS(4490);
    /**
     * 球体web墨卡托投影坐标系
     */
    public static final SRS EPSG_3857 = new SRS(3857);
    /**
     * This code is not equal to EPSG_3857, because equals compares only the numbers.
     */
    public static final SRS EPSG_900913 = new SRS(900913);

    private int srid;

    public SRS(int srid) {
        this.srid = srid;
    }

    public int getSrid() {
        return srid;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof SRS && this.srid == ((SRS) obj).srid;
    }

    @Override
    public int hashCode() {
        return 0;
    }
}
