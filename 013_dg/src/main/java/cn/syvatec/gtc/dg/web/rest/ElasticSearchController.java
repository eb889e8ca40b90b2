/*
 * Wraps the search client in three HTTP endpoints: paged search, exact lookup of table documents,
 * and document insertion. Paged search takes the instance and type from the request. The other two
 * always target type "sys_table" in the instance named by the configured versioninstanceid.
 * Because of that, a document inserted through /documents lies in the same instance and type that
 * /search/boolall queries.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.common.clients.dw.mdb.SearchClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.config.CustomConfig;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.ApiOperation;

import java.util.Collections;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @ClassName: ElasticSearchController
 * @Description: ElasticSearchController
 */
@RestController
@RequestMapping(value = "/rest/es")
public class ElasticSearchController {

    @Autowired
    private SearchClient searchClient;
    @Autowired
    private CustomConfig customConfig;

    /**
     * Unset parameters fall back to type "FeatureCollection", page 1, 120 items per page and no
     * extent; these values go to the client exactly as given.
     */
    @ApiOperation(value = "分页搜索")
    @GetMapping(value = "/search/all/page")
    public ResultBean allSearch(@RequestParam(name = "instanceId") String instanceId, @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName,
                                @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex, @RequestParam(name = "pageSize", defaultValue = "120") int pageSize,
                                @RequestParam(name = "returnExtent", required = false, defaultValue = "false") boolean returnExtent) {
        return searchClient.allSearch(instanceId, typeName, pageIndex, pageSize, returnExtent);
    }

    @ApiOperation(value = "bool全部查询")
    @GetMapping(value = "/search/boolall")
    public ResultBean boolQueryByAttr(@RequestParam(name = "tableid") String tableid) {
        // The instance id comes from configuration on every call and is never a request parameter.
        String instanceId = customConfig.getElasticsearch().versioninstanceid;
        String typeName = "sys_table";

        // The filter matches on the keyword sub-field; tableid "t1" becomes
        // {"tableid.keyword":"t1"}. The client receives "and" as the combining mode.
        String filterfields = JSON.toJSONString(Collections.singletonMap("tableid.keyword", tableid));
        ResultBean resultBean = searchClient.boolQueryAll(instanceId, typeName, filterfields, "and");

        return resultBean;
    }

    @ApiOperation(value = "ES插入数据")
    @PostMapping(value = "/documents")
    public ResultBean insertDocuments(@RequestParam(name = "datamap") String datamap) {
        String instanceId = customConfig.getElasticsearch().versioninstanceid;
        String typeName = "sys_table";
        // The datamap parameter goes to the client as a raw string, with no parsing or validation
        // here.
        String insertData = datamap;

        ResultBean resultBean = searchClient.insertDocuments(instanceId, typeName, insertData);

        return resultBean;
    }
}
