/*
 * Feign client for the wdm-app service under /wdm/rest/dm that manages analysis tools held as
 * DMToolInfo and runs them. Delete is a GET with the id in the path and declares Exception, so
 * callers must catch or rethrow it. execute sends its Java arguments under different query names:
 * endpoint as url, data as paramJson and id as analysisType. Only those names reach the remote
 * side, so renaming the Java parameters does not change the request.
 */
package cn.syvatec.gtc.common.clients.dm.wdm;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dm.wdm.entity.DMToolInfo;

import io.swagger.annotations.ApiOperation;

import java.util.Set;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Shares the wdm-app service name with the other clients in this package; only the path prefix
 * tells them apart.
 */
@FeignClient("wdm-app")
@RequestMapping(value = "/wdm/rest/dm")
public interface DMClient {
    /**
     * 保存|修改DM
     * @param dmToolInfo
     * @return
     */
    @PostMapping(value = "/tool/save")
    ResultBean toolSave(@RequestBody DMToolInfo dmToolInfo);

    /**
     * 删除分析工具
     * @param id
     * @return
     */
    @GetMapping(value = "/tool/delete/{id}")
    ResultBean toolDelete(@PathVariable(name = "id") String id) throws Exception;

    /**
     * 获取所有分析工具
     * @return
     */
    @GetMapping(value = "/tool/list")
    @ApiOperation(value = "获取所有分析工具")
    ResultBean toolList(@RequestParam(name = "username") String username, @RequestParam(name = "idSet") Set<String> idSet);

    /**
     * Unlike toolList, this variant sends no username or id set, so the caller supplies no filter
     * at all.
     */
    @GetMapping(value = "/tool/list2")
    @ApiOperation(value = "获取所有分析工具")
    ResultBean toolList2();

    /**
     * 获取分析工具
     * @param id
     * @return
     */
    @ApiOperation(value="根据Id获取")
    @GetMapping("/tool/find/{id}")
    ResultBean findById(@PathVariable(name = "id") String id);

    /**
     * 执行分析工具
     * @param endpoint
     * @param data
     * @param id
     * @return
     */
    @PostMapping(value = "/tool/execute")
    ResultBean execute(@RequestParam(name = "url") String endpoint,@RequestParam(name = "paramJson") String data,@RequestParam(name = "analysisType") String id);
}
