/*
 * Feign client for records held as DMRecordInfo on wdm-app under /wdm/rest/dmr, built like the
 * model client. Save, delete and fetch-by-id share the /record path and are told apart by verb and
 * an id segment, while GET /record returns every record. GET /record/page returns a raw Map and
 * filters by modelType instead of keywords. Its page parameter defaults to 0 rather than the 1
 * used by the model client.
 */
package cn.syvatec.gtc.common.clients.dm.wdm;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMRecordInfo;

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
 * Each call is a stateless request, so a save followed by findById depends only on what the remote
 * service stored. The client caches nothing in between.
 */
@FeignClient(value = "wdm-app")
@RequestMapping(value = "/wdm/rest/dmr")
public interface DataMiningRecordClient {

    /**
     * 新增或编辑记录
     *
     * @param recordInfo
     * @return
     */
    @PostMapping("/record")
    @ApiOperation(value = "增加或编辑记录")
    ResultBean save(@RequestBody DMRecordInfo recordInfo);

    /**
     * 删除记录
     *
     * @param id
     * @return
     */
    @DeleteMapping("/record/{id}")
    @ApiOperation(value = "删除记录")
    ResultBean delete(@PathVariable(name = "id") String id);

    /**
     * 获取所有记录
     *
     * @return
     */
    @GetMapping("/record")
    @ApiOperation(value = "获取所有记录")
    ResultBean list();

    /**
     * 按页获取记录
     *
     * @return
     */
    @GetMapping("/record/page")
    @ApiOperation(value = "按页获取记录")
    Map listByPage(@RequestParam(value = "page", defaultValue = "0") int page,
                   @RequestParam(value = "size", defaultValue = "10") int size,
                   @RequestParam(value = "modelType", defaultValue = "") String modelType);

    /**
     * 获取记录
     *
     * @param id
     * @return
     */
    @ApiOperation(value = "根据Id获取模型")
    @GetMapping("/record/{id}")
    ResultBean findById(@PathVariable(name = "id") String id);
}
