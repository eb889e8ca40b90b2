package cn.syvatec.gtc.gis.clients.data.search;

import cn.syvatec.gtc.gis.domain.esm.Feature;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * GIS 检索服务：按属性短语匹配查询索引中的要素
 */
@FeignClient(name = "gis-search", contextId = "esAttributeQueryClient")
public interface EsAttributeQueryClient {

    /**
     * params：字段名 -> 短语（全部匹配），以及分页参数 page、size
     */
    @GetMapping("/rest/search/{index}/attribute/query")
    Page<Feature> matchPhraseAndQuery(@RequestParam Map<String, String> params, @PathVariable("index") String index);
}
