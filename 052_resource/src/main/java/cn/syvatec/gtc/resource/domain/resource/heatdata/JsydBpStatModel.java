/*
 * Holds one set of statistics as a mutable bean: an integer piece count plus several area totals
 * (farm, build, unused, tilth and basic farm), each read and written through a plain getter and
 * setter. It extends AbstractStatModel and is Serializable, so instances can be stored or passed
 * in serialized form. Nothing here computes or checks the values, so callers must fill them in and
 * keep them consistent.
 */
package cn.syvatec.gtc.resource.domain.resource.heatdata;

import java.io.Serializable;

public class JsydBpStatModel extends AbstractStatModel implements Serializable {
    /**
     * A fixed id keeps previously serialized instances readable as long as the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1547775212317256119L;

    private int totalPiece;//片数
    /**
     * All numeric fields default to 0 or 0.0 until set, and the class never checks that the
     * category areas add up to totalArea.
     */
    private double totalArea;
    private double farmArea;
    private double buildArea;
    private double unusedArea;
    private double tilthArea;
    private double basicFarmArea;//基本农田斑块与建设用地交叉面积


    public int getTotalPiece() {
        return totalPiece;
    }

    public void setTotalPiece(int totalPiece) {
        this.totalPiece = totalPiece;
    }

    public double getTotalArea() {
        return totalArea;
    }

    public void setTotalArea(double totalArea) {
        this.totalArea = totalArea;
    }

    public double getFarmArea() {
        return farmArea;
    }

    public void setFarmArea(double farmArea) {
        this.farmArea = farmArea;
    }

    public double getBuildArea() {
        return buildArea;
    }

    public void setBuildArea(double buildArea) {
        this.buildArea = buildArea;
    }

    public double getUnusedArea() {
        return unusedArea;
    }

    public void setUnusedArea(double unusedArea) {
        this.unusedArea = unusedArea;
    }

    public double getTilthArea() {
        return tilthArea;
    }

    public void setTilthArea(double tilthArea) {
        this.tilthArea = tilthArea;
    }

    public double getBasicFarmArea() {
        return basicFarmArea;
    }

    public void setBasicFarmArea(double basicFarmArea) {
        this.basicFarmArea = basicFarmArea;
    }
}
