/*
 * Enumerates feature value kinds, each carrying a numeric code and a display name read through two
 * getters.
 */
package cn.syvatec.gtc.dg.dw.mdb.entity;

public enum FeatureTypeEnum {
    /**
     * Codes group by tens: SPATIAL 10 with geometry kinds 11 to 17, DATE 20, and ATTRIBUTE 30 with
     * value kinds 31 to 39.
     */
    SPATIAL(10, "空间"), Point(11, "点"), MultiPoint(12, "多点"), LineString(13, "线"),
    MultiLineString(15,"多线"),Polygon(16, "面"), MultiPolygon(17, "多面"), DATE(20, "时间"),
    ATTRIBUTE(30, "属性"), STRING(31, "string"), INT(32, "int"), LONG(33, "long"),
    DOUBLE(34, "double"), FLOAT(35, "float"), BOOBEAN(36, "boolean"),
    UUID(37, "UUID"), TIMESTAMP(38, "Timestamp"), BYTES(39, "Bytes");

    private Integer typeNum;
    private String typeName;

    FeatureTypeEnum(Integer typeNum, String typeName) {
        this.typeNum = typeNum;
        this.typeName = typeName;
    }

    /**
     * A constant built with this constructor keeps typeName null, so getTypeName returns null for
     * it.
     */
    FeatureTypeEnum(Integer typeNum) {
        this.typeNum = typeNum;
    }

    public Integer getTypeNum() {
        return typeNum;
    }

    public String getTypeName() {
        return typeName;
    }
}
