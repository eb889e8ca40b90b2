/*
 * Lists the process definitions for a user whose id comes from the path, either one page at a time
 * or as a full list, through ProcessDefinitionClient. The paged form converts the UI's 1-based
 * page number to Spring Data's 0-based index.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功能及描述: 流程定义
 */
@RestController
@RequestMapping("/ui/v1")
public class ProcessDefinitionController extends SessionUserUtils {

    /**
     * The only client here; both endpoints call it once and add no filtering of their own.
     */
    @Autowired
    private ProcessDefinitionClient processDefinitionClient;

    @RequestMapping(value = "/process-definitions/{userId}/list", method = RequestMethod.GET)
    public TableRequestList<ProcessDefData> processDefDataListPage(@PathVariable("userId") String userId, LayPageable page){
        // LayPageable counts pages from 1 and PageRequest from 0, so page 1 with limit 10 becomes
        // PageRequest(0, 10). PageRequest rejects a negative page or a size below 1, so the page
        // must be at least 1 and the limit at least 1.
        Pageable pageable = new PageRequest(page.getPage()-1, page.getLimit());
        Page<ProcessDefData> processDefDataPage = processDefinitionClient.processDefDataListPage(userId, pageable);
        // The total is the count of all matching definitions, not the size of this page, so the
        // table can show how many pages there are.
        return new TableRequestList<>(processDefDataPage.getTotalElements(), processDefDataPage.getContent());
    }

    @RequestMapping(value = "/process-definitions/{userId}/user-procDef", method = RequestMethod.POST)
    List<ProcessDefData> getProcessDefDataByUserId(@PathVariable("userId") String userId){
        // Returns the user's definitions without paging, as the client provides them.
        return processDefinitionClient.getProcessDefDataByUserId(userId);
    }

}
