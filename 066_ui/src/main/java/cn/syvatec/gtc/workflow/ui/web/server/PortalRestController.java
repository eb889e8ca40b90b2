package cn.syvatec.gtc.workflow.ui.web.server;

import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskRestClient;
import cn.syvatec.gtc.workflow.domain.common.RequestCondition;
import cn.syvatec.gtc.workflow.domain.define.FlowableUser;
import cn.syvatec.gtc.workflow.domain.manage.ProcessInsWithProjectDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskExtendDto;
import cn.syvatec.gtc.workflow.enums.manage.QueryKey;
import cn.syvatec.gtc.workflow.ui.config.PortalParamsConfig;
import cn.syvatec.gtc.workflow.ui.config.PortalStartConfig;
import cn.syvatec.gtc.workflow.ui.config.QueryParamsConfig;
import cn.syvatec.gtc.workflow.ui.config.SessionUserUtils;
import cn.syvatec.gtc.workflow.ui.vo.LayPageable;
import cn.syvatec.gtc.workflow.ui.vo.TableRequestList;

import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.http.HttpStatus;
import org.springframework.security.core.Authentication;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

/**
 * @desc: 门户首页-待办列表
 */

@RestController
@RequestMapping("/ui/v1/process-tasks-extend")
public class PortalRestController extends SessionUserUtils {
    @Autowired
    private ProcessTaskRestClient processTaskRestClient;
    @Autowired
    private QueryParamsConfig queryParamsConfig;
    @Autowired
    private ProcessTaskClient processTaskClient;
    @Autowired
    private PortalParamsConfig portalParamsConfig;
    @Autowired
    private PortalStartConfig portalStartConfig;

    /**
     * 获取首页显示标签
     */
    @GetMapping("/params")
    @ResponseStatus(code = HttpStatus.OK)
    @ApiOperation(value = "获取表格的配置")
    public Object getProcessTableParams(){
        // The four keys are fixed here, and their values come straight from PortalStartConfig
        // without any checks.
        Map<String, Object> maps = new HashMap<>();
        maps.put("todo", portalStartConfig.getTodo());
        maps.put("complete", portalStartConfig.getComplete());
        maps.put("project", portalStartConfig.getProject());
        maps.put("claim", portalStartConfig.getClaim());
        return maps;
    }

    @GetMapping("/list")
    @ResponseStatus(code = HttpStatus.OK)
    @ApiOperation(value = "获取新建任务列表")
    public Object listCategoryProcess(@RequestParam(value="processDefName" , required = false) String processDefName){
        String userName = getCurrentUserName();
        // The client's map is reused as the response, so the added size entry sits beside whatever
        // keys it returns. The configured collect type is the same type that
        // WorkflowCollectController stamps on saved entries.
        Map<String, Object> maps = processTaskClient.listCollentionCategoryProcess(userName, processDefName, portalParamsConfig.getCollectType());
        maps.put("size", portalParamsConfig.getListSize());
        return maps;
    }

    /**
     * 可执行的任务列表
     */
    @RequestMapping(value="/task-list-claim",method = RequestMethod.POST)
    public TableRequestList claimTaskExtendList(LayPageable page, HttpServletRequest httpServletRequest){
        String userName = getCurrentUserName();
        // The page number is lowered by one before the call, with the limit passed ahead of it. A
        // table request for page 1 with limit 10 reaches the client as size 10 and index 0.
        Page<TaskExtendDto> taskExtendDtos = processTaskRestClient.claimTaskExtendList(querySearchParams(httpServletRequest), userName, page.getLimit(),page.getPage()-1);
        // Only the total element count and the current page's content reach the response, and the
        // other Page metadata is dropped.
        TableRequestList resultList = new TableRequestList(taskExtendDtos.getTotalElements(), taskExtendDtos.getContent());
        return resultList;
    }

    /**
     * 待办任务列表
     */
    @RequestMapping(value="/task-list-todo", method = RequestMethod.POST)
    public TableRequestList todoTaskExtendList(LayPageable page, HttpServletRequest httpServletRequest){

        // Unlike the claim list, no user name is added here, so the converted request parameters
        // are the only filter sent besides paging.
        Page<TaskExtendDto> taskExtendDtos =  processTaskRestClient.todoTaskExtendList(querySearchParams(httpServletRequest), page.getLimit(), page.getPage()-1);
        TableRequestList resultList = new TableRequestList(taskExtendDtos.getTotalElements(), taskExtendDtos.getContent());
        return resultList;

    }

    /**
     * 首页已办任务查询
     */
    @RequestMapping(value="/task-list-completed", method = RequestMethod.POST)
    public TableRequestList completeTaskExtendList(LayPageable page, HttpServletRequest httpServletRequest){
        // This uses the same paging shift as the other lists: page 2 with limit 20 becomes index 1
        // with size 20.
        Page<TaskExtendDto> taskExtendDtos =  processTaskRestClient.completeTaskExtendList(querySearchParams(httpServletRequest), page.getLimit(), page.getPage()-1);
        TableRequestList resultList = new TableRequestList(taskExtendDtos.getTotalElements(), taskExtendDtos.getContent());
        return resultList;
    }

    /**
     * 我的事项
     */
    @RequestMapping(value="/project-list", method = RequestMethod.POST)
    public TableRequestList queryProcessInsWithProject(LayPageable page, HttpServletRequest httpServletRequest){
        PageRequest pageRequest = new PageRequest(page.getPage(), page.getLimit());
        FlowableUser user = (FlowableUser) getUser();

        // The client receives the converted request parameters, the limit and the page number
        // minus one, in that order.
        Page<ProcessInsWithProjectDto> processInsWithProjectDtos=  processTaskRestClient.queryProcessInsWithProject(querySearchParams(httpServletRequest), page.getLimit(), page.getPage()-1);
        TableRequestList resultList = new TableRequestList(processInsWithProjectDtos.getTotalElements(), processInsWithProjectDtos.getContent());
        return resultList;
    }

    /**
     * 判断List<RequestCondition> 中是否包含指定的值，如果没有就追加上，用来处理前端不能发送 taskAssigin_eq 的情况
     * @throws Exception 没有登录用户时
     */
    private void checkHasUser(List<RequestCondition> requestConditions, Authentication authentication) throws Exception {

        boolean res = false;
        for(RequestCondition requestCondition: requestConditions){
            if(QueryKey.TASKASSIGIN_EQ.value().equals(requestCondition.getRequestKey()) && StringUtils.isEmpty(requestCondition.getRequestValue())){
                res = true;
            }

        }


        if(!res){
            if(authentication == null) throw  new Exception("没有发现用户，taskAssigin_eq");
            RequestCondition requestCondition = new RequestCondition();
            requestCondition.setRequestKey(QueryKey.TASKASSIGIN_EQ.value());
            requestCondition.setRequestValue(authentication.getName());
            requestConditions.add(requestCondition);
        }

    }

    /**
     * 把请求参数转成查询条件，跳过分页参数和空值
     */
    public List<RequestCondition> querySearchParams(HttpServletRequest httpServletRequest){
        // A new list is built on every call, so a null request yields an empty list rather than
        // null.
        List<RequestCondition> list = new ArrayList<>();
        if (httpServletRequest != null) {
            Map<String, String[]> paramsMap = httpServletRequest.getParameterMap();
            for (Map.Entry<String, String[]> map : paramsMap.entrySet()) {
                // Only the first value of each parameter is used, so for status=a&status=b the
                // condition gets "a". The keys size and page are skipped, and a blank first value
                // such as " " drops the key entirely. Every other key becomes a condition.
                if ((!"size".equals(map.getKey())) && (!"page".equals(map.getKey())) && org.apache.commons.lang3.StringUtils.isNotBlank(map.getValue()[0])) {
                    RequestCondition requestCondition = new RequestCondition();
                    requestCondition.setRequestKey(map.getKey());
                    requestCondition.setRequestValue(map.getValue()[0]);
                    list.add(requestCondition);
                }
            }
        }
        return list;
    }
}
