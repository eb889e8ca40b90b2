/*
 * Lists kinds of spatial services, each with a display title, exposed through Title and Type.
 * getType returns the constant name, for example WFS_T, so the hyphenated form appears only in the
 * title.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata.source;

import cn.syvatec.gtc.resource.domain.core.Title;
import cn.syvatec.gtc.resource.domain.core.Type;

/**
 *
 * Description   各种类型空间服务
 *
 */
public enum SpatialServiceType implements Title, Type {

    AGS_REST("ArcGIS动态服务"),
    AGS_TILE("ArcGIS静态切片"),
    AGS_FEATURE("ArcGIS要素服务"),
    AGS_VECTOR_TILE("ArcGIS矢量切片服务"),
    WMS("WMS服务"),
    WFS("WFS服务"),
    WCS("WCS服务"),
    WFS_T("WFS-T服务"),
    WMTS("WMTS服务"),
    WPS("WPS服务"),
    GEO_PROCESS("GEO_PROCESS服务"),
    CSW("CSW服务"),
    GML("地理标记语言"),
    /**
     * This name also exists in SpatialFileType, so getType returns "KML" for both enums, and the
     * enum class is needed to tell them apart.
     */
    KML("KML"),
    MERGE("MERGE聚合服务"),
    SPLIT("SPLIT拆分服务"),
    VECTOR_TILE("VT矢量切片"),
    GEOJSON("GeoJSON");

    SpatialServiceType(String title) {
        this.title = title;
    }

    private String title;

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return name();
    }
}
