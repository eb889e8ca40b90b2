/*
 * Declares a Feign client that calls the wdm-app service to save, delete, list, look up and run
 * analysis tools, each call returning the remote reply wrapped in a ResultBean. The calls are
 * independent of one another, and the client holds no state between them.
 */
package cn.syvatec.gtc.common.clients.dw.mdb;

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
 * Description: 数据模型服务接口
 * <p>
 */
@FeignClient(value = "wdm-app")
@RequestMapping("/wdm/rest/dm")
public interface DMClient {


    /**
     * 保存分析工具
     *
     * @param dmToolInfo 实体类
     * @return ResultBean 指定保存后的对象
     */
    @PostMapping("/tool/save")
    ResultBean toolSave(@RequestBody DMToolInfo dmToolInfo);


    /**
     * 删除分析工具
     *
     * @param id 分析工具id
     * @return ResultBean
     */
    @GetMapping(value = "/tool/delete/{id}")
    ResultBean toolDelete(@PathVariable(name = "id") String id) throws Exception;

    /**
     * Each element of idSet is sent as a repeated idSet query parameter, next to the username
     * filter.
     */
    @GetMapping(value = "/tool/list")
    @ApiOperation(value = "获取所有分析工具")
    ResultBean toolList(@RequestParam(name = "username") String username, @RequestParam(name = "idSet") Set<String> idSet);

    /**
     * Takes no filter, unlike toolList, and calls a separate list2 endpoint.
     */
    @GetMapping(value = "/tool/list2")
    @ApiOperation(value = "获取所有分析工具")
    ResultBean toolList2();

    /**
     * 根据id分析工具对象
     *
     * @param id 工具id
     * @return ResultBean
     */
    @ApiOperation(value = "根据Id获取")
    @GetMapping("/tool/find/{id}")
    ResultBean findById(@PathVariable(name = "id") String id);


    /**
     * All three values travel as query parameters even though this is a POST; paramJson is JSON
     * text passed as a plain string, not as a request body.
     */
    @PostMapping(value = "/tool/execute")
    ResultBean execute(@RequestParam(name = "url") String url, @RequestParam(name = "paramJson") String paramJson,
                       @RequestParam(name = "analysisType") String analysisType);


}
