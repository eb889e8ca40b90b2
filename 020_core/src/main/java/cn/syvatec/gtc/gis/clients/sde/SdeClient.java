package cn.syvatec.gtc.gis.clients.sde;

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
}
