/*
 * Queries process instances joined with project data, either for one process definition key given
 * in the query string or for a list of conditions posted as JSON. Both endpoints take a 1-based
 * page number and a limit, and they hand the client a 0-based page index.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskRestClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/process-tasks")
public class ProcessTaskRestController {

    @Autowired
    private ProcessTaskRestClient processTaskRestClient;

    /**
     * 根据流程定义取活
     */
    @GetMapping("/processdefkey")
    Page<ProcessInsWithProjectDto> queryProcessInsWithProject(@RequestParam(value = "processDefKey", defaultValue = "") String processDefKey,
                                                              @RequestParam(value = "limit", defaultValue = "10") Integer limit,
                                                              @RequestParam(value = "page", defaultValue = "1") Integer page){

        // Builds a single condition with key processKey_eq and the given definition key. When
        // processDefKey is absent, its empty-string default is still sent as the condition value.
        RequestCondition requestCondition = new RequestCondition();
        requestCondition.setRequestKey("processKey_eq");
        requestCondition.setRequestValue(processDefKey);
        List requestConditions = new ArrayList();
        requestConditions.add(requestCondition);

        // page defaults to 1, so a request without page asks the client for index 0, and page=3
        // becomes index 2.
        return processTaskRestClient.queryProcessInsWithProject(requestConditions, limit, page - 1);
    }


    /**
     *  基本功能 + 扩展功能
     */
    @RequestMapping(value = "/processIns-extend", method = RequestMethod.POST)
    Page<ProcessInsWithProjectDto> queryProcessInsWithProject(@RequestBody List<RequestCondition> requestConditions,
                                                                     @RequestParam(value = "limit", defaultValue = "10") Integer limit,
                                                                     @RequestParam(value = "page", defaultValue = "1") Integer page){

        // Uses the same paging conversion as the GET endpoint. The conditions are forwarded
        // exactly as posted, so an empty list adds no condition here.
        return processTaskRestClient.queryProcessInsWithProject(requestConditions, limit, page-1);
    }
}
