/*
 * Holds a mutable axis-aligned rectangle as minimum and maximum X and Y, and provides the box
 * arithmetic used on map extents: size, tolerant equality, overlap tests, intersection, centred
 * scaling, containment and conversion to a GeoJSON polygon Feature. Setters change the box in
 * place and return the same box, so calls can be chained. A box whose maximum is below its minimum
 * on either axis counts as null, and intersects and intersection rely on that to report no
 * overlap. Equality and containment allow a fixed slack of 0.03 coordinate units.
 */
package cn.syvatec.gtc.gis.core.geo;

import cn.syvatec.gtc.gis.domain.esm.Feature;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class BoundingBox implements Serializable{

    /**
     * XY坐标系下有效边界
     */
    public static final BoundingBox EPSG_4326_BBOX = new BoundingBox(-180.000000000000000, -90.000000000000000, 180.000000000000000, 90.000000000000000);
    /**
     * WEBMERCATOR坐标系下有效边界
     */
    public static final BoundingBox EPSG_3857_BBOX = new BoundingBox(-20037508.34, -20037508.34, 20037508.34, 20037508.34);

    /**
     * Uses the same limits as the EPSG:4326 box, in degrees.
     */
    public static final BoundingBox EPSG_4490_BBOX = new BoundingBox(-180.000000000000000, -90.000000000000000, 180.000000000000000, 90.000000000000000);

    /**
     * Slack for equals and contains, in the box's own units: 0.03 degrees for a geographic box and
     * 0.03 metres for a Web Mercator one.
     */
    private static final double EQUALITYTHRESHOLD = 3E-2;

    private double xMin;
    private double yMin;
    private double xMax;
    private double yMax;

    /**
     * Leaves all four bounds at 0, which gives a zero-size box that is neither null nor sane.
     */
    public BoundingBox() {
    }

    public BoundingBox(double xMin, double yMin, double xMax, double yMax) {
        this.xMin = xMin;
        this.yMin = yMin;
        this.xMax = xMax;
        this.yMax = yMax;
    }

    /**
     * Copies the four values, so later setter calls on either box do not affect the other.
     */
    public BoundingBox(BoundingBox boundingBox){
        this.xMin = boundingBox.getxMin();
        this.xMax = boundingBox.getxMax();
        this.yMin = boundingBox.getyMin();
        this.yMax = boundingBox.getyMax();
    }

    public double getxMin() {
        return xMin;
    }

    public BoundingBox setxMin(double xMin) {
        this.xMin = xMin;
        return this;
    }

    public double getyMin() {
        return yMin;
    }

    public BoundingBox setyMin(double yMin) {
        this.yMin = yMin;
        return this;
    }

    public double getxMax() {
        return xMax;
    }

    public BoundingBox setxMax(double xMax) {
        this.xMax = xMax;
        return this;
    }

    public double getyMax() {
        return yMax;
    }

    public BoundingBox setyMax(double yMax) {
        this.yMax = yMax;
        return this;
    }

    /**
     * Negative when the box is inverted on the X axis.
     */
    public double getWidth() {
        return xMax - xMin;
    }

    public double getHeight() {
        return yMax - yMin;
    }

    @Override
    public boolean equals(Object obj) {
        // Requires an exact class match, so a subclass instance never equals a plain BoundingBox.
        if (obj != null && obj.getClass() == getClass()) {
            final BoundingBox other = (BoundingBox) obj;
            return this.equals(other, EQUALITYTHRESHOLD);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with the tolerance-based equals, which a hash of the
        // coordinates could not guarantee; every box falls into the same hash bucket.
        return 0;
    }

    /**
     * Compares the lower-left corner and the size rather than both corners, and each difference
     * must be strictly below threshold; with threshold 0.03, xMin 0 against 0.02 passes, while 0
     * against 0.03 fails.
     */
    public boolean equals(BoundingBox other, double threshold) {
        return Math.abs(this.getxMin() - other.getxMin()) < threshold
                && Math.abs(this.getyMin() - other.getyMin()) < threshold
                && Math.abs(this.getWidth() - other.getWidth()) < threshold
                && Math.abs(this.getHeight() - other.getHeight()) < threshold;
    }

    public boolean isNull() {
        // Only inverted bounds count as null; zero width or height does not.
        return xMax < xMin || yMin > yMax;
    }

    public boolean isSane() {
        // Stricter than !isNull, because a degenerate box with equal minimum and maximum fails
        // here.
        return xMin < xMax && yMin < yMax;
    }

    public boolean intersects(BoundingBox other) {
        if (isNull() || other.isNull()) {
            return false;
        } else {
            // Boxes whose edges only touch still count as intersecting, because the comparisons
            // are strict.
            return !(other.getxMin() > this.getxMax()
                    || other.getxMax() < this.getxMin()
                    || other.getyMin() > this.getyMax()
                    || other.getyMax() < this.getyMin());
        }
    }

    /**
     * 计算框交集
     * @param box
     * @return
     */
    public BoundingBox intersection(BoundingBox box){
        // Starts as the null box (0,0,-1,-1), and callers get it unchanged when the boxes do not
        // intersect.
        BoundingBox retBbox = new BoundingBox(0, 0, -1, -1);
        if (intersects(box)){
            // On each axis the larger minimum and the smaller maximum are kept; for example, X
            // ranges 0..10 and 5..20 give 5..10.
            if (getxMin() < box.getxMin())
                retBbox.setxMin(box.getxMin());
            else
                retBbox.setxMin(getxMin());

            if (getyMin() < box.getyMin())
                retBbox.setyMin(box.getyMin());
            else
                retBbox.setyMin(getyMin());

            if (getxMax() > box.getxMax())
                retBbox.setxMax(box.getxMax());
            else
                retBbox.setxMax(getxMax());

            if (getyMax() > box.getyMax())
                retBbox.setyMax(box.getyMax());
            else
                retBbox.setyMax(getyMax());
        }
        return retBbox;
    }


    /**
     * 缩放包围盒
     *
     * @param xFactor
     * @param yFactor
     */
    public void scale(double xFactor, double yFactor) {
        // Each side moves by half the change in size, so the centre stays fixed; X 0..10 with
        // factor 2 gives xf 5 and X -5..15. A factor below 1 shrinks the box, and a negative
        // factor inverts it.
        double dx = this.xMax - this.xMin;
        double xf = (dx * xFactor - dx) * 0.5;
        double dy = this.yMax - this.yMin;
        double yf = (dy * yFactor - dy) * 0.5;
        this.xMin -= xf;
        this.yMin -= yf;
        this.xMax += xf;
        this.yMax += yf;
    }

    /**
     * 根据缩放系数缩放包围盒边界
     *
     * @param factor
     */
    public void sacle(double factor) {
        // Applies one factor to both axes.
        scale(factor, factor);
    }

    public boolean contains(BoundingBox other){
        // Each bound of this box is widened by the 0.03 slack, so an other box that sticks out by
        // less than that still counts as contained.
        return this.xMin - EQUALITYTHRESHOLD <= other.xMin && this.yMin - EQUALITYTHRESHOLD <= other.yMin
                && this.xMax + EQUALITYTHRESHOLD >= other.xMax && this.yMax + EQUALITYTHRESHOLD >= other.yMax;
    }

    @Override
    public String toString() {
        return "BoundingBox{" +
                "xMin=" + xMin +
                ", yMin=" + yMin +
                ", xMax=" + xMax +
                ", yMax=" + yMax +
                '}';
    }

    /**
     * 输出成geojson对象<br/>
     * @return
     */
    public Feature toGeoJSON(){
        // Corners are listed bottom-left, bottom-right, top-right, top-left, then bottom-left
        // again, because GeoJSON requires a closed ring.
        List<Double> bl = Arrays.asList(new Double[]{this.xMin, this.yMin});
        List<Double> br = Arrays.asList(new Double[]{this.xMax, this.yMin});
        List<Double> tr = Arrays.asList(new Double[]{this.xMax, this.yMax});
        List<Double> tl = Arrays.asList(new Double[]{this.xMin, this.yMax});
        List<List<Double>> ring = Arrays.asList(new List[]{bl, br, tr, tl, bl});
        List<List<List<Double>>> rings = Arrays.asList(new List[]{ring});
        // Wraps a single outer ring with no holes as the polygon's coordinates.
        Feature.Geometry geometry = new Feature.Geometry()
                .setType("Polygon")
                .setCoordinates(rings);
        return new Feature().setGeometry(geometry)
                .setType("Feature");
    }

}
