/*
 * Serves the list page and the paged table data for the current user's own process instances. The
 * query endpoint reads the session user through the inherited getUser, turns the table's page and
 * limit into a Spring page request, and asks the client for either the instances the user started
 * or those the user took part in, wrapping the page's content with its total count.
 */
package cn.syvatec.gtc.workflow.ui.web.statistics;

import cn.syvatec.gtc.workflow.clients.statistics.MyProcClient;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.statistics.MyProcData;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 我的流程
 *
 */
@Controller
@RequestMapping("/app/proc/my")
public class MyProcController extends SessionUserUtils{

    @Autowired
    private MyProcClient myProcClient;

    /**
     * 获取待办流程列表页
     * @param request
     * @return
     */
    @RequestMapping(value = "/taskProcessListPage")
    public Object taskProcessListPage(HttpServletRequest request){
        return "page/task/taskProcessList";
    }

    /***
     * 查询待办流程列表
     * @param category
     * @param queryType
     * @param processInstanceName
     * @param page
     * @return
     */
    @ResponseBody
    @RequestMapping("/queryByPage")
    public TableRequestList<MyProcData> queryByPage(@RequestParam(value = "category", required = false) String category,
                                              @RequestParam(value = "queryType", required = false) String queryType,
                                              @RequestParam(value = "processInstanceName", required = false) String processInstanceName,
                                              LayPageable page) {
        FlowableUser user = (FlowableUser) getUser();
        // Without a session user an empty table with total zero is returned and no query is made.
        if(user==null){
            return new TableRequestList<>(0L, new ArrayList());
        }
        String userId = user.getId();
        int pageNum = page.getPage();
        int pageSize = page.getLimit();
        // PageRequest counts pages from zero while the table's page starts at one, so page 1 with
        // limit 10 becomes page index 0 of size 10.
        Pageable pageable = new PageRequest(pageNum-1, pageSize);
        Page<MyProcData> procInstPage = null;

        // Switching on a null String throws NullPointerException, so a missing queryType becomes
        // an empty string and goes to the default branch.
        if (queryType == null) queryType = "";
        switch (queryType) {
            case "starter": // 我发起的流程
                procInstPage = myProcClient.queryAsStarterByPage(userId, category, processInstanceName, pageable);
                break;
            case "participator": // 我参与的流程(包括审批过的、当前正在审批里的流程)
                procInstPage = myProcClient.queryAsParticipantByPage(userId, category, processInstanceName, pageable);
                break;
            // Any missing or unknown queryType gets the same started-by-me query as "starter".
            default:
                procInstPage = myProcClient.queryAsStarterByPage(userId, category, processInstanceName, pageable);
        }
        // The total is the count across all pages, while the content holds only the requested
        // page's rows.
        TableRequestList tableRequestList = new TableRequestList<MyProcData>(procInstPage.getTotalElements(),procInstPage.getContent());
        return  tableRequestList;
    }
}
