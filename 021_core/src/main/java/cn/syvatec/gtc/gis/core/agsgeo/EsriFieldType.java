/*
 * Maps ArcGIS field-type names to the names of the Java classes used to hold their values, falling
 * back to String for unknown types.
 */
package cn.syvatec.gtc.gis.core.agsgeo;

/**
 * @Description Esri字段类型
 */
public enum EsriFieldType {
    ESRIFIELDTYPESMALLINTEGER("esriFieldTypeSmallInteger", "java.lang.Short"),
    ESRIFIELDTYPEINTEGER("esriFieldTypeInteger", "java.lang.Integer"),
    ESRIFIELDTYPESINGLE("esriFieldTypeSingle", "java.lang.Float"),

    ESRIFIELDTYPEDOUBLE("esriFieldTypeDouble", "java.lang.Double"),
    ESRIFIELDTYPESTRING("esriFieldTypeString", "java.lang.String"),
    ESRIFIELDTYPEDATE("esriFieldTypeDate", "java.util.Date"),

    ESRIFIELDTYPEOID("esriFieldTypeOID", "java.lang.Integer"),
    ESRIFIELDTYPEGEOMETRY("esriFieldTypeGeometry", "java.lang.String"),
    ESRIFIELDTYPEBLOB("esriFieldTypeBlob", "java.lang.Byte"),
    ESRIFIELDTYPERASTER("esriFieldTypeRaster", "java.lang.Integer"),
    ESRIFIELDTYPEGUID("esriFieldTypeGUID", "java.lang.String"),
    ESRIFIELDTYPEGLOBALID("esriFieldTypeGlobalID", "java.lang.String"),

    /**
     * Shares the esri name of ESRIFIELDTYPESTRING, so lookups by that name stop at the earlier
     * constant; this constant supplies the fallback result.
     */
    ESRIFIELDTYPEDEFAULT("esriFieldTypeString", "java.lang.String");

    private final String esriFieldType;
    private final String javaType;

    EsriFieldType(String esriType, String javaType) {
        this.esriFieldType = esriType;
        this.javaType = javaType;
    }

    /**
     * Scans the constants in declaration order and returns the first exact, case-sensitive match;
     * for example, "esriFieldTypeOID" gives "java.lang.Integer", while null or an unknown name
     * gives "java.lang.String".
     */
    public static String getJavaType(String fieldType) {
        for (EsriFieldType esriFieldType : EsriFieldType.values()) {
            if(esriFieldType.esriFieldType.equals(fieldType)){
                return esriFieldType.javaType;
            }
        }
        return EsriFieldType.ESRIFIELDTYPEDEFAULT.javaType;
    }
}
