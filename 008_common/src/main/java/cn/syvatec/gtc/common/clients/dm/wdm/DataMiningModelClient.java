/*
 * Feign client for models held as DMModelInfo on the wdm-app service under /wdm/rest/dmm.
 * Single-model operations share the /model path and are told apart by HTTP verb: POST saves,
 * DELETE with an id removes, and GET returns either all models or, with an id, one model. The two
 * paged queries return a raw Map rather than a ResultBean, so callers read the page by key.
 * listByModeltype adds a required modeltype parameter to page, size and keywords. Here page
 * defaults to 1, whereas the record and result clients default it to 0.
 */
package cn.syvatec.gtc.common.clients.dm.wdm;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMModelInfo;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Sets the service name through value=, where DMClient passes it positionally; both forms set the
 * same wdm-app name, so only the /wdm/rest/dmm prefix separates these calls from the other
 * clients.
 */
@FeignClient(value = "wdm-app")
@RequestMapping(value = "/wdm/rest/dmm")
public interface DataMiningModelClient {
    /**
     * 新增或编辑模型
     *
     * @param dmModelInfo
     * @return
     */
    @PostMapping("/model")
    @ApiOperation(value = "增加或编辑模型")
    ResultBean save(@RequestBody DMModelInfo dmModelInfo);

    /**
     * 删除模型
     *
     * @param id
     * @return
     */
    @DeleteMapping("/model/{id}")
    @ApiOperation(value = "删除模型")
    ResultBean delete(@PathVariable(name = "id") String id);

    /**
     * 获取所有模型
     *
     * @return
     */
    @GetMapping("/model")
    @ApiOperation(value = "获取所有模型")
    ResultBean list();

    /**
     * 按页获取模型
     *
     * @return
     */
    @GetMapping("/model/page")
    @ApiOperation(value = "按页获取模型")
    Map listByPage(@RequestParam(value = "page", defaultValue = "1") int page,
                   @RequestParam(value = "size", defaultValue = "10") int size,
                   @RequestParam(value = "keywords", defaultValue = "") String keywords);

    /**
     * 按页及模型类型获取模型
     *
     * @return
     */
    @GetMapping("/modeltype/page")
    @ApiOperation(value = "按页及模型类型获取模型")
    Map listByModeltype(@RequestParam(value = "page", defaultValue = "1") int page,
                        @RequestParam(value = "size", defaultValue = "10") int size,
                        @RequestParam(value = "keywords", defaultValue = "") String keywords,
                        @RequestParam(value = "modeltype") String modeltype);

    /**
     * 获取模型
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "根据Id获取模型")
    @GetMapping("/model/{id}")
    ResultBean findById(@PathVariable(name = "id") String id);
}
