package cn.syvatec.gtc.dg.dw.mdb.entity;

import lombok.Data;

/**
 * One field of a feature type to create: its name and its data type's name (String, Integer,
 * Long, Double, Float, Boolean, Date, Timestamp, UUID, Bytes, or a geometry type such as
 * Geometry, Point or MultiPolygon).
 */
@Data
public class AttributeDescription {
    private String name;
    private String dataType;
}
