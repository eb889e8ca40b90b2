/*
 * Feign client for the gis-sde service that checks whether a layer exists and queries features.
 * Both query methods post a JSON map of strings to /rest/sde/query; the default overload only
 * assembles that map and passes it to the abstract one.
 */
package cn.syvatec.gtc.gis.clients.sde;

import java.util.HashMap;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * GIS/SDE 空间数据服务
 */
@FeignClient(name = "gis-sde")
public interface SdeClient {

    /**
     * 图层（数据源.图层名）是否存在
     */
    @GetMapping("/rest/sde/checkLayer")
    boolean checkLayer(@RequestParam("layerName") String layerName);

    /**
     * 属性查询：layerName、where、outFields、dataSource、returnGeometry；
     * 返回的 result 为 FeatureCollection 的 JSON 文本
     */
    @PostMapping("/rest/sde/query")
    Map query(@RequestBody Map<String, String> queryMap);

    /**
     * 属性与空间查询：图层、where 条件、图形（GeoJSON）、输出字段、是否返回图形、数据源
     */
    default Map query(String layerName, String where, String geometry, String outFields, boolean returnGeometry,
                      String dataSource) {
        // A new map is built for each call, and all six keys are always present, even when a value
        // is null.
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("layerName", layerName);
        queryMap.put("where", where);
        queryMap.put("geometry", geometry);
        queryMap.put("outFields", outFields);
        // Map values are strings, so the flag is sent as "true" or "false".
        queryMap.put("returnGeometry", String.valueOf(returnGeometry));
        queryMap.put("dataSource", dataSource);
        return query(queryMap);
    }
}
