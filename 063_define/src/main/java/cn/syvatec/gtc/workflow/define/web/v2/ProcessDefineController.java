/*
 * Offers read-only, paged queries over published process definitions. One lists definitions
 * filtered by an optional name; the other lists the history for a required key. Both pass the
 * Spring Data Pageable, bound from request parameters such as page, size and sort, straight to
 * ProcessDefineService. Each turns the returned Page into a PageResult with PageResult.from.
 */
package cn.syvatec.gtc.workflow.define.web.v2;

import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.workflow.define.service.ProcessDefineService;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController("ProcessDefineController-v2")
@RequestMapping(value = "define/v2")
@Api(value = "ProcessDefineController-v2", tags = "已发布流程的 v2.0")
public class ProcessDefineController {

    @Autowired
    private ProcessDefineService processDefineService;

    @ApiOperation(value = "获取流程的定义（已发布的模版的最新的一个）")
    @RequestMapping(value = "/process-defines/page", method = RequestMethod.GET)
    public PageResult<ProcessDefinedDto> getProcessDefines(@RequestParam(name = "name", required = false) String name, Pageable pageable) {
        // When the name parameter is omitted it arrives as null, and the service decides how an
        // absent filter is treated.
        Page<ProcessDefinedDto> processDefines = processDefineService.getProcessDefines(name, pageable);
        return PageResult.from(processDefines);
    }

    /**
     * The key parameter is required, so Spring rejects a request without it with a 400 before this
     * method runs.
     */
    @RequestMapping(value = "/process-defines/historys", method = RequestMethod.GET)
    public PageResult<ProcessDefinedDto> getHistoryProcess(@RequestParam(value = "key") String key, Pageable pageable) {
        Page<ProcessDefinedDto> processDefines = processDefineService.getHistoryProcess(key, pageable);
        return PageResult.from(processDefines);
    }
}
