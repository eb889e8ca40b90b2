/*
 * Handles resource applications: starting or resubmitting an application, listing the caller's
 * applications and reviews by state, and approving or returning one. StartApply parses a JSON
 * resource description and calls QueryApply to fetch returned ("nopass") applications. If one of
 * them already targets the same resource, its existing workflow task is transferred back to the
 * resource's creator with the process state reset to "unchecked". Otherwise a new ResourceApply is
 * built and submitted through ResourceClient. QueryApply and QueryReview map a state keyword to a
 * ResourceClient query and wrap the page in a PageBean. checkApply rebuilds an application from
 * JSON and either approves it or sends it back.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.web.BaseController;
import cn.syvatec.gtc.resource.clients.resource.ResourceClient;
import cn.syvatec.gtc.resource.domain.resource.dto.resource.ResourceView;
import cn.syvatec.gtc.resource.domain.resource.metadata.ResourceApply;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.manage.SimpleProcessClient;
import cn.syvatec.gtc.workflow.domain.manage.TransferData;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/yzy/apply")
public class YzyApplyController extends BaseController {

    @Autowired
    UserManagerClient userManagerClient;
    @Autowired
    ResourceClient resourceClient;
    @Autowired
    SimpleProcessClient simpleProcessClient;

    @PostMapping(value="/start")
    public ResultBean StartApply(@RequestParam(value = "params") String jsonResourceParams, @RequestParam(value = "reason") String applyReason){
        // The params string must be a JSON object; "capables" and "id" are always read, and a
        // missing key or a missing "capables" list ends in a NullPointerException.
        Map resourceParams = (Map) JSON.parse(jsonResourceParams);
        String tmpCapables = "";
        List<Map> lstCapables = (List<Map>)resourceParams.get("capables");
        for(Map capable : lstCapables){
            tmpCapables += capable.get("id")+",";
        }
        // Drops the trailing comma, so capables with ids 3 and 7 give "3,7," and then "3,7"; an
        // empty list leaves "".
        if(tmpCapables.length()>0) tmpCapables = tmpCapables.substring(0, tmpCapables.length() - 1);
        //判断申请资源是否已经申请过，未审核退回
        String resourceId = resourceParams.get("id").toString();
        ResourceApply resourceApply = new ResourceApply();
        // Only the first 1000 returned applications, fetched with an empty resource-name argument,
        // are searched for an earlier application of this resource.
        List<ResourceApply> listApplies = QueryApply(1, 1000, "", "nopass").getData();
        if(listApplies.stream().anyMatch(apply -> resourceId.equals(apply.getResourceId()))){
            //申请过，退回申请，重新走流程
            for(ResourceApply apply : listApplies){
                // Takes the first returned application whose resource matches; its task id and
                // stored applicant data drive the resubmission.
                if(apply.getResourceId().equals(resourceId)){
                    resourceApply = apply;
                    break;
                }
            }
            ResourceView resourceView = resourceClient.queryResourceById(resourceId);
            // The auditor is the user who created the resource; that user's alias goes into the
            // task variables and the username becomes the assignee.
            UserDto user = userManagerClient.getUserDetailByUsername(resourceView.getCreator());
            String taskId = resourceApply.getTaskId();
            Map  taskMap = new HashMap();
            Map processMap = new HashMap();
            taskMap.put("applicant", resourceApply.getApplicant());
            taskMap.put("appReason", resourceApply.getApplyReason());
            taskMap.put("appDepartment",resourceApply.getDepartment());
            taskMap.put("auditor", user.getAlias());
            // Resets the process state so the resubmitted application is treated as awaiting
            // review again.
            processMap.put("appState", "unchecked");
            TransferData transferData = new TransferData();
            transferData.setTaskVars(taskMap);
            transferData.setAssignee(user.getUsername());
            transferData.setProcessVars(processMap);
            // Moves the existing task instead of starting a new process, so the earlier
            // application record is reused.
            simpleProcessClient.transferProcess(taskId,transferData);
            return new ResultBean(true);
        }else{
            //从未申请过，发起新流程单
            resourceApply.setCapables(tmpCapables);
            // For a new application, "title", "description", "creator", "type" and "icon" must
            // also be present in the JSON, or toString throws a NullPointerException; the resource
            // creator becomes the auditor.
            resourceApply.setResourceId(resourceParams.get("id").toString());
            resourceApply.setApplyReason(applyReason);
            resourceApply.setTitle(resourceParams.get("title").toString());
            resourceApply.setDescription(resourceParams.get("description").toString());
            resourceApply.setAuditor(resourceParams.get("creator").toString());
            resourceApply.setType(resourceParams.get("type").toString());
            resourceApply.setIcon(resourceParams.get("icon").toString());
            resourceApply.setApplicationData("");
            return new ResultBean(resourceClient.applyResource(resourceApply));
        }
    }

    @GetMapping(value="/query")
    public PageBean QueryApply(@RequestParam(value = "page") int page,
                                          @RequestParam(value = "limit") int limit,
                                          @RequestParam(value = "resourceName") String resourceName,
                                          @RequestParam(value = "state") String state){
        // The page parameter is 1-based; it is converted for PageRequest but passed unchanged to
        // PageBean, so the response reports the page the caller asked for.
        Pageable pageable = new PageRequest(page - 1, limit);
        Page<ResourceApply> pageApplies = null;
        // The recognised states are "uncheck", "pass" and "nopass"; any other value, including
        // null, leaves pageApplies null.
        if("uncheck".equals(state)){
            //查找审核未通过，并且是自己发送的申请单
            pageApplies = resourceClient.applyIsendAndUnCheck(resourceName, pageable);
        }else if("pass".equals(state)){
            //查找审核通过
            pageApplies = resourceClient.applyIsendAndChecked(resourceName,pageable);
        }else if("nopass".equals(state)){
            //查找被退回的申请
            pageApplies = resourceClient.applyTurnBack(resourceName, pageable);
        }
        if(pageApplies == null){
            // An unrecognised state yields an empty result with total 0 and null data instead of
            // an error.
            return new PageBean(page, limit, 0, null);
        }
        // The long total is narrowed to int for PageBean.
        return new PageBean(page, limit, (int) pageApplies.getTotalElements(), pageApplies.getContent());
    }

    @GetMapping(value="/review")
    public PageBean QueryReview(@RequestParam(value = "page") int page,
                                          @RequestParam(value = "limit") int limit,
                                          @RequestParam(value = "resourceName") String resourceName,
                                          @RequestParam(value = "state") String state){
        Pageable pageable = new PageRequest(page - 1, limit);
        Page<ResourceApply> pageApplies = null;
        // Only "undo" and "done" select a query; any other state falls through to the empty result
        // below.
        if("undo".equals(state)){
            pageApplies = resourceClient.applyINeedCheck(resourceName, pageable);
        }else if("done".equals(state)){
            pageApplies = resourceClient.applyIChecked(resourceName, pageable);
        }
        if(pageApplies == null){
            return new PageBean(page, limit, 0, null);
        }else{
            return new PageBean(page, limit, (int) pageApplies.getTotalElements(), pageApplies.getContent());
        }
    }

    @PostMapping(value = "/check")
    public ResultBean checkApply(@RequestParam(value = "params") String jsonResourceParams, @RequestParam(value = "state") String state){
        // The JSON must carry every key read below, or toString on a missing value throws a
        // NullPointerException before any client call is made.
        Map resourceParams = (Map) JSON.parse(jsonResourceParams);
        String tmpCapables = "";
        ResourceApply resourceApply = new ResourceApply();
        resourceApply.setId(resourceParams.get("id").toString());
        resourceApply.setTaskId(resourceParams.get("taskId").toString());
        resourceApply.setProcessId(resourceParams.get("processId").toString());
        resourceApply.setApplicant(resourceParams.get("applicant").toString());
        resourceApply.setApplicantName(resourceParams.get("applicantName").toString());
        resourceApply.setResourceId(resourceParams.get("resourceId").toString());
        resourceApply.setApplyReason(resourceParams.get("applyReason").toString());
        resourceApply.setTitle(resourceParams.get("title").toString());
        resourceApply.setDescription(resourceParams.get("description").toString());
        resourceApply.setAuditor(resourceParams.get("auditor").toString());
        resourceApply.setType(resourceParams.get("type").toString());
        resourceApply.setIcon(resourceParams.get("icon").toString());
        // Only the exact string "agree" approves; every other state value, including null, sends
        // the application back through backApply.
        if("agree".equals(state)){
            return new ResultBean(resourceClient.checkApply(resourceApply));
        }else{
            return new ResultBean(resourceClient.backApply(resourceApply));
        }
    }
}
