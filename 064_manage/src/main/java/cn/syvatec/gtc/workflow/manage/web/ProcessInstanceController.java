/*
 * Offers REST endpoints under manage/v1 that start process instances and edit running ones, all
 * delegated to ProcessCoreService. There are three ways to start: with explicit business
 * parameters, with a given or current user, or with a set of role codes. Each start returns a
 * TaskData. The editing endpoints take countersign task data or a new instance name. The
 * controller only adapts request parameters; process state lives in the service.
 */
package cn.syvatec.gtc.workflow.manage.web;

import cn.syvatec.gtc.workflow.domain.manage.CountersignTaskDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.manage.service.ProcessCoreService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * ProcessInstanceController 流程实例表控制器
 */
@Api(value = "ProcessInstanceController", tags = "流程实例管理")
@RestController
@RequestMapping("manage/v1")
public class ProcessInstanceController {
	private static final Logger logger = LoggerFactory.getLogger(ProcessInstanceController.class);

	@Autowired
	private ProcessCoreService processCoreService;

    /**
     * category, department, procDueLimt and isPriority are required, so Spring rejects a request
     * missing any of them before the method runs; workDayId, processInstanceName, priority and
     * desc may be absent and then arrive as null.
     */
    @ApiOperation(value = "自定义流程配置启动")
    @PostMapping(value = "/process-instances/startUp")
    public TaskData startUpProcess(@RequestParam(value = "processDefKey") String processDefKey,
                                   @RequestParam(value = "userName") String userName,
                                   @RequestParam(value = "workDayId",required = false) String workDayId,
                                   @RequestParam(value = "processInstanceName",required = false) String processInstanceName,
                                   @RequestParam(value = "priority",required = false) Integer priority,
                                   @RequestParam(value = "category") String category,
                                   @RequestParam(value = "department") String department,
                                   @RequestParam(value = "procDueLimt") Integer procDueLimt,
                                   @RequestParam(value = "isPriority") Integer isPriority,
                                   @RequestParam(value ="desc",required = false) String desc) throws Exception {
        // The arguments are not passed in request order: the third argument is always null, and
        // workDayId is placed after priority.
        return processCoreService.startProcessInstanceOrSetUserName(processDefKey,userName,null,processInstanceName,priority,workDayId,category,department,procDueLimt,isPriority,desc);
    }


	@ApiOperation(value = "默认启动配置启动")
	@PostMapping(value = "/process-instances/direct-startUp")
	public TaskData directStartProcessInstance(Authentication authentication, @RequestParam(name = "processDefKey") String processDefKey
			, @RequestParam(name = "userName", required = false) String userName
			, @RequestParam(name = "processInstanceName", required = false) String processInstanceName
			, @RequestParam(name = "days", required = false) Integer days) throws Exception {
		// A null, empty or whitespace-only userName falls back to the authenticated principal's
		// name, so an explicit name overrides the logged-in user.
		if (StringUtils.isBlank(userName)) {
			userName = authentication.getName();
		}
		// days is optional and passed on as null when omitted.
		return processCoreService.directStartProcessInstance(processDefKey, userName, processInstanceName,days);
	}

	@ApiOperation("设定默认启动角色")
	@PostMapping(value = "/process-instances/role-startUp")
	public TaskData directStartByRole(@RequestParam(name = "processDefKey") String processDefKey
			, @RequestParam(name = "roleCodes", required = false) String roleCodes
			, @RequestParam(name = "processInstanceName", required = false) String processInstanceName) throws Exception {
		// An absent roleCodes yields an empty set rather than null; "r1,r2,r1" becomes the ordered
		// set {r1, r2}, and spaces around codes are kept, not trimmed.
		Set<String> roleCodeSet = org.springframework.util.StringUtils.commaDelimitedListToSet(roleCodes);
		return processCoreService.startProcessInstanceByRoles(processDefKey, roleCodeSet, processInstanceName);
	}

	/**
	 * Takes a JSON array of countersign task entries and returns the integer result the service
	 * reports for the edit.
	 */
	@ApiOperation("流程实例在线编辑")
	@RequestMapping(value = "/process-instances/proInsEdit", method = RequestMethod.POST)
	public int processInstanceEdit(@RequestBody List<CountersignTaskDto> countersignTaskDto) throws Exception{
		return processCoreService.processInstanceEdit(countersignTaskDto);
	}

	/**
	 * Java overload of processInstanceEdit, mapped to GET with both parameters required; it
	 * returns no body, so a service exception is the only failure signal.
	 */
	@ApiOperation("流程实例名称修改")
	@RequestMapping(value = "/process-instances/name", method = RequestMethod.GET)
    public void processInstanceEdit(@RequestParam(name = "processInstanceId")String processInstanceId,
                                          @RequestParam(name = "processInstanceName")String processInstanceName) throws Exception{
	    processCoreService.setProcessInstanceName(processInstanceId,processInstanceName);
    }
}
