/*
 * Enumerates the service and file kinds a resource can offer. These range from GIS service
 * interfaces and OGC service types such as wms and wfs to document, archive, image, audio, video
 * and CAD formats, plus a few server kinds. The constants carry no data. If they are stored by
 * ordinal, inserting one mid-list shifts every later ordinal. If they are stored by name, renaming
 * one breaks existing values.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

public enum CapableType {

	ags_rest,//GIS服务 rest接口
	ags_tile,//GIS服务 切片
	ags_feature,
	ags_vector_tile,//GIS服务 矢量切片
	ags_terr,//GIS服务 地形
    wms,
    wfs,
    wfs_t,
    wcs,
    wmts,
    geo_wmts,
    wps,
    csw,
    gml,
    kml,
    tms,
    geo_process,
    geometry_service,
    geo_vt,
    geojson,
    vector_tile,
    topojson,
    file_gdb,
    shape_file,
    mdb,
    img,
    mpk,
    tpk,
    cad,
    json,
    xml,
    dataBase,
    pdf,
    txt,
    doc,
    docx,
    xlsx,
    xls,
    ppt,
    pptx,
    csv,
    html,
    js,
    css,
    zip,
    rar,
    bmp,
    gif,
    jpg,
    svg,
    tif,
    png,
	mp3,
	ogg,
	wav,
	mid,
	m3u,
    mp4,
    mov,
    mpg,
    avi,
    swf,
	thematic_map,//主题图
    es_indexed,//es 索引 统计结果
    ag_ags_rest,
    ag_wms,
    sp_ags_tile,
    sp_ags_rest,
    sp_wms,
    dwg,
    dwt,
    dxf,
    proxy,
    noProxy,
    t1,
    t2,
    t3,
    t4,
    /**
     * Several constants share this line; each is still a separate enum value with its own ordinal.
     */
    t5,t6,t7,t8,t9,t10,
    data_server,//数据服务
    analysis_server,//空间分析服务
    spm_s3m,
    spm_terr,
    spm_rest,
    spm_compatible,
	ag_spm_rest,
	sp_spm_rest
    ;
}
