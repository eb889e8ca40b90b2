package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 后台ES客户端
 */
@FeignClient(value = "mdb-app")
@RequestMapping(value = "/mdb/v1/es"
)
public interface SearchClient {

    /**
     * 按条件查询获取数据
     *
     * @param instanceId
     * @param typeName
     * @param fieldName
     * @param fieldValue
     * @return
     */
    @PostMapping(value = "/search/term")
    ResultBean termSearch(@RequestParam(name = "instanceId") String instanceId,
                          @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName,
                          @RequestParam(name = "fieldName") String fieldName,
                          @RequestParam(name = "fieldValue") String fieldValue);

    /**
     * 查询所有数据(分页)
     *
     * @param instanceId
     * @param typeName
     * @param pageIndex
     * @param pageSize
     * @param returnExtent
     * @return
     */
    @PostMapping(value = "/search/all/page")
    ResultBean allSearch(@RequestParam(name = "instanceId") String instanceId,
                         @RequestParam(name = "typeName", defaultValue = "FeatureCollection") String typeName,
                         @RequestParam(name = "pageIndex", defaultValue = "1") int pageIndex,
                         @RequestParam(name = "pageSize", defaultValue = "120") int pageSize,
                         @RequestParam(name = "returnExtent", required = false, defaultValue = "false") boolean returnExtent

    );

    /**
     * or,and关系查询
     *
     * @param instanceId
     * @param typeName
     * @param filterfields
     * @param queryType
     * @return
     */
    @GetMapping(value = "/search/boolall")
    ResultBean boolQueryAll(@RequestParam(name = "instanceId") String instanceId,
                            @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName,
                            @RequestParam(name = "filterfields") String filterfields,
                            @RequestParam(name = "queryType", required = false, defaultValue = "and") String queryType
    );

    /**
     * or,and关系查询(分页)
     *
     * @param instanceId
     * @param typeName
     * @param filterfields
     * @param queryType
     * @param geometry
     * @param distance
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/search/bool")
    PageBean boolQueryByAttr(@RequestParam(name = "instanceId") String instanceId,
                             @RequestParam(name = "typeName", required = false, defaultValue = "FeatureCollection") String typeName,
                             @RequestParam(name = "filterfields") String filterfields,
                             @RequestParam(name = "queryType", required = false, defaultValue = "and") String queryType,
                             @RequestParam(name = "geometry", required = false, defaultValue = "") String geometry,
                             @RequestParam(name = "distance", required = false, defaultValue = "1") int distance
            , @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex
            , @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize
    );

    /**
     * 保存数据
     *
     * @param instanceId
     * @param typeName
     * @param data
     * @return
     */

    @PostMapping(value = "/documents")
    ResultBean insertDocuments(@RequestParam(name = "instanceId") String instanceId,
                               @RequestParam(name = "typeName") String typeName,
                               @RequestParam(name = "data") String data);



    /**
     * 根据关键字查询POI
     *
     * @param keyword
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/search/poi/keyword")
    PageBean<Feature> searchByName(@RequestParam(name = "keyword") String keyword,
                             @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex,
                             @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize);

    /**
     * 根据地址查询POI
     *
     * @param addName
     * @param pageIndex
     * @param pageSize
     * @return
     */
    @GetMapping(value = "/search/poi/address")
    PageBean<Feature> searchByAddName(@RequestParam(name = "addName") String addName,
                                @RequestParam(name = "pageIndex", required = false, defaultValue = "1") int pageIndex,
                                @RequestParam(name = "pageSize", required = false, defaultValue = "20") int pageSize);

}
