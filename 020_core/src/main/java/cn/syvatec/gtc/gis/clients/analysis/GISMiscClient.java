/*
 * Feign client for miscellaneous gis-analysis endpoints, kept apart from GISAnalysisClient by its
 * contextId. It parses geometry files, checks and converts GeoJSON, exports Excel, and asks for an
 * image URL.
 */
package cn.syvatec.gtc.gis.clients.analysis;

import cn.syvatec.gtc.gis.domain.data.analysis.DocumentTransfer;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * GIS 分析服务的杂项接口：图形文件解析、GeoJSON 校验与转换、Excel 导出、影像截图地址
 */
@FeignClient(name = "gis-analysis", contextId = "gisMiscClient")
public interface GISMiscClient {

    /**
     * params: fromCrs、coorType、fileBytes、fileName、geoType；返回解析结果的 JSON 文本
     */
    @PostMapping("/rest/misc/parseGeoFile")
    String parseGeoFile(@RequestBody Map params);

    @PostMapping("/rest/misc/checkGeoJson")
    Map checkGeoJson(@RequestBody Map params);

    /**
     * All four inputs, including the full GeoJSON, go in the query string.
     */
    @PostMapping("/rest/misc/geoJson2AnyFile")
    Map geoJson2AnyFile(@RequestParam("geoJson") String geoJson, @RequestParam("crsType") String crsType,
                        @RequestParam("type") String type, @RequestParam("coorType") String coorType);

    /**
     * tplName may be null, and then no tplName parameter is sent; the reply is decoded into a
     * DocumentTransfer.
     */
    @PostMapping("/rest/misc/export/excel")
    DocumentTransfer export(@RequestParam("data") String data, @RequestParam(value = "tplName", required = false) String tplName);

    @PostMapping("/rest/misc/export/excel/url")
    Map exportExcelUrl(@RequestBody Map content);

    /**
     * The reply body is returned as a plain string.
     */
    @PostMapping("/rest/misc/photoUrl")
    String getPhotoUrl(@RequestParam("geometry") String geometry, @RequestParam("imgName") String imgName,
                       @RequestParam("layerIndex") String layerIndex);
}
