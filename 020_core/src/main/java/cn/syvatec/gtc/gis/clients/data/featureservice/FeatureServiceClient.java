package cn.syvatec.gtc.gis.clients.data.featureservice;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * GIS 要素服务：图层地址、图层字段类型与要素查询；返回 success、msg 与 result
 */
@FeignClient(name = "gis-featureservice", contextId = "featureServiceClient")
public interface FeatureServiceClient {

    /**
     * result 为 JSON 文本：数据源 -> (图层名 -> 图层地址)
     */
    @GetMapping("/rest/featureservice/urls")
    Map getUrls();

    /**
     * result 为 字段名 -> 字段类型
     */
    @GetMapping("/rest/featureservice/{layerName}/columnsType")
    Map getLayerColumnsType(@PathVariable("layerName") String layerName, @RequestParam("dataSource") String dataSource);

    /**
     * result 为 FeatureCollection 的 JSON 文本
     */
    @GetMapping("/rest/featureservice/{layerName}/query")
    Map query(@PathVariable("layerName") String layerName, @RequestParam("where") String where,
              @RequestParam(value = "outFields", required = false) String outFields,
              @RequestParam("returnGeometry") boolean returnGeometry, @RequestParam("dataSource") String dataSource);
}
