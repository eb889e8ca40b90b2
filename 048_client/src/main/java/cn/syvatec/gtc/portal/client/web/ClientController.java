/*
 * Serves the /portal task pages: most handlers only return a template name, newTaskMyTask fills
 * the model for starting a process, and two JSON endpoints supply name/value option lists.
 * newTaskMyTask reads the start settings for the given process key, the current user from
 * CommonUtil and, when needed, the list of works. It puts defaults into the model first and then
 * overrides them with any settings found. The category and process endpoints call remote clients
 * on every request, and the class keeps no state between calls.
 */
package cn.syvatec.gtc.portal.client.web;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.portal.core.utils.CommonUtil;
import cn.syvatec.gtc.portal.core.web.BaseController;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.StartUpSettingClient;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessTaskClient;
import cn.syvatec.gtc.workflow.domain.define.StartSettingDto;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.manage.ProcessDefData;
import cn.syvatec.gtc.workflow.enums.task.PriorityStatus;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 描述  客户端
 */
@RequestMapping("/portal")
@Controller
public class ClientController extends BaseController {

    private static final Logger log = LoggerFactory.getLogger(ClientController.class);
    @Autowired
    ProcessTaskClient processTaskClient;

    @Autowired
    WorkDayClient workDayClient;

    @Autowired
    StartUpSettingClient startUpSettingClient;

    @Autowired
    DomainCategoryClient categoryClient;

    @Autowired
    ProcessDefinitionClient processDefinitionClient;

    @Autowired
    private UserManagerClient userManagerClient;

    /**
     * 描述 主页
     *
     * @param model
     * @return views/task/task-center
     */
    @GetMapping(value = "/task-center")
    public String showTaskCenter(Model model, String processDefName) {
        // The template receives the signed-in user's username as userName.
        String userName = CommonUtil.getUser().getUsername();
        model.addAttribute("userName", userName);
        return "views/task/task-center";
    }

    @GetMapping(value = "/new-task")
    public String showNewTask(Model model) {
        return "views/portal-new-task";
    }

    /**
     * 描述 新建任务页面
     *
     * @param model
     * @param description
     * @param processDefKey
     * @param processDefName
     * @param processCategory
     * @param intranetReceiveOfficeId 内网收文id
     * @param projectName             项目名称
     * @return views/task/new-task-my-task
     */
    @GetMapping(value = "/new-task-my-task")
    public String newTaskMyTask(Model model,
                                @RequestParam(name = "description", required = false) String description,
                                @RequestParam(name = "processDefKey", required = false) String processDefKey,
                                @RequestParam(name = "processDefName", required = false) String processDefName,
                                @RequestParam(name = "processCategory", required = false) String processCategory,
                                @RequestParam(name = "intranetReceiveOfficeId", required = false) String intranetReceiveOfficeId,
                                @RequestParam(name = "projectName", required = false) String projectName) {

        //新建流程设置查询
        StartSettingDto settingDto = startUpSettingClient.getStartSettingByBusinessKey(processDefKey);
        // Request values go into the model as given, even when null, and processDefKey is exposed
        // under the key processKey. settingDto was looked up with that same key and may be null.
        model.addAttribute("description", description);
        model.addAttribute("processKey", processDefKey);
        model.addAttribute("processDefName", processDefName);
        model.addAttribute("processCategory", processCategory);
        // Every PriorityStatus constant, in declaration order, is offered to the page.
        model.addAttribute("priorityList", PriorityStatus.values());
        UserDto userDto = CommonUtil.getUser();
        model.addAttribute("alias", userDto.getAlias());
        // The default deadline is 99, replaced below only when a start setting exists and carries
        // a non-null deadline.
        model.addAttribute("processDeadLine", 99);
        // The user's organizations are passed on unchanged; an empty or null list falls through to
        // the else branch.
        List<OrganizationDto> organizationDtoList = userDto.getOrgRecordList();
        if (CollectionUtils.isNotEmpty(organizationDtoList)) {
            model.addAttribute("organizationDtoList", organizationDtoList);
        } else {
            // With no organizations, the page still gets a one-element list holding a placeholder
            // organization with a fixed id and name, so it always has at least one option.
            log.error("【newTaskMyTask】【organizationDtoList 为空异常】【默认赋值示例机构】");
            OrganizationDto organizationDto = new OrganizationDto();
            organizationDto.setId("ff808081734c275f017351e95b8b0040");
            organizationDto.setName("示例机构");
            organizationDtoList = new ArrayList<>();
            organizationDtoList.add(organizationDto);
            model.addAttribute("organizationDtoList", organizationDtoList);
        }

        //新建流程设置不为空，则赋值数据
        if (settingDto != null) {
            // A null deadline leaves 99 in place; a setting with deadline 10 replaces it with 10.
            Integer processDeadLine = settingDto.getProcessDeadLine();
            if (processDeadLine != null) {
                model.addAttribute("processDeadLine", processDeadLine);
            }
            // A configured workday setting supplies workDayName and workDayId and skips fetching
            // works. A blank id instead loads every work so one can be chosen, and the template
            // then gets workList but no workDayId.
            if (StringUtils.isNotBlank(settingDto.getWorkdaySettingId())) {
                model.addAttribute("workDayName", settingDto.getWorkdaySettingName());
                model.addAttribute("workDayId", settingDto.getWorkdaySettingId());
            } else {
                List<Work> workList = workDayClient.getWorks();
                model.addAttribute("workList", workList);
            }
            // processInstanceName is set only for a non-blank name; otherwise the attribute is
            // absent from the model.
            if (StringUtils.isNotBlank(settingDto.getName())) {
                model.addAttribute("processInstanceName", settingDto.getName());
            }
            // Any non-null, non-zero value is normalised to 1, so 2 and -1 both give priorityUser
            // 1. Null or 0 leaves the attribute unset.
            if (settingDto.getPriorityUser() != null && settingDto.getPriorityUser() != 0) {
                model.addAttribute("priorityUser", 1);
            }
        } else {
            // Without start settings the page always receives the full work list, the same as when
            // no workday setting is configured.
            List<Work> workList = workDayClient.getWorks();
            model.addAttribute("workList", workList);
        }

        return "views/task/new-task-my-task";
    }

    /**
     * 描述 待办
     *
     * @param model
     * @return views/task/portal-todo-task
     */
    @GetMapping("/todo-task")
    public String showTodoTask(Model model) {
        return "views/task/portal-todo-task";
    }

    /**
     * 描述 已办
     *
     * @param model
     * @return views/task/portal-complete-task
     */
    @GetMapping("/complete-task")
    public String showCompleteTask(Model model) {
        return "views/task/portal-complete-task";
    }

    /**
     * 描述 待读
     *
     * @param model
     * @return views/task/portal-todo-read-task
     */
    @GetMapping("/todo-read-task")
    public String showTodoReadTask(Model model) {
        return "views/task/portal-todo-read-task";
    }

    /**
     * 描述 已读
     *
     * @param model
     * @return views/task/portal-complete-read-task
     */
    @GetMapping("/complete-read-task")
    public String showCompleteReadTask(Model model) {
        return "views/task/portal-complete-read-task";
    }

    /**
     * 描述 待协作任务
     *
     * @param model
     * @return views/task/portal-todo-cooperation-task
     */
    @GetMapping("/todo-cooperation-task")
    public String showTodoCooperationTask(Model model) {
        return "views/task/portal-todo-cooperation-task";
    }


    /**
     * 描述 已协作任务
     *
     * @param model
     * @return views/task/portal-complete-cooperation-task
     */
    @GetMapping("/complete-cooperation-task")
    public String showCompleteCooperationTask(Model model) {
        return "views/task/portal-complete-cooperation-task";
    }

    /**
     * 描述 参与任务
     *
     * @param model
     * @return views/task/portal-participate-task
     */
    @GetMapping("/participate-task")
    public String showParticipateTask(Model model) {

        return "views/task/portal-participate-task";
    }

    /**
     * 描述 获取专业
     *
     * @return
     */
    @GetMapping("getDomainCategory")
    @ResponseBody
    public List<HashMap<String, Object>> getDomainCategory() {
        // Categories are fetched for the key oa, and the response data is cast to a list of
        // DomainCategory without a type check.
        List<DomainCategory> listRoot =  (List<DomainCategory>) categoryClient.list("oa").getData();
        if (CollectionUtils.isNotEmpty(listRoot)) {
            // Only the first root's direct children are used; any further roots and deeper levels
            // are ignored.
            List<DomainCategory> domainCategoryList = (List) listRoot.get(0).getChildCategories();
            List<HashMap<String, Object>> returnList = new ArrayList<>();

            domainCategoryList.forEach(obj -> {
                // Each child becomes {name: description, value: name}, so a category named law
                // with description Legal gives {name: Legal, value: law}.
                HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
                map.put("name", obj.getDescription());
                map.put("value", obj.getName());
                returnList.add(map);
            });

            return returnList;
        }

        // When the oa lookup yields no roots, the response body is null instead of an empty list.
        return null;
    }

    /**
     * 描述 根据所属专业取流程
     *
     * @param categoryDec
     * @return
     */
    @GetMapping("getProcessDefDataByCategoryName")
    @ResponseBody
    public List<HashMap<String, Object>> getProcessDefDataByCategoryName(String categoryDec) {

        // Without a signed-in user the endpoint returns null and makes no remote call.
        UserDto user = CommonUtil.getUser();
        if (user == null) {
            return null;
        }

        String username = user.getUsername();
        List<ProcessDefData> tempList = new ArrayList<>();

        // Process definitions are requested by username, so the result depends on who is signed
        // in.
        List<ProcessDefData> processDefDataList = processDefinitionClient.getProcessDefDataByUserId(username);


        if (CollectionUtils.isNotEmpty(processDefDataList)) {

            // 不过滤，取所有
            if (StringUtils.isBlank(categoryDec)) {
                // A blank or missing categoryDec means no filtering, and every definition returned
                // for the user is kept.
                tempList.addAll(processDefDataList);
            } else {//过滤

                // Keeps definitions whose category equals categoryDec exactly and
                // case-sensitively; categoryDec is known to be non-blank in this branch.
                List<ProcessDefData> processDefData = processDefDataList.stream().filter(obj -> StringUtils.equals(categoryDec, obj.getCategory())).collect(Collectors.toList());
                tempList.addAll(processDefData);
            }


        } else {
            // No definitions at all gives null, while definitions that all fail the filter give an
            // empty list.
            return null;
        }

        List<HashMap<String, Object>> returnList = new ArrayList<>();
        tempList.forEach(obj -> {
            // Each entry is {name: definition name, value: processDefKey}, in the order the client
            // returned them.
            HashMap<String, Object> map = Maps.newHashMapWithExpectedSize(2);
            map.put("name", obj.getName());
            map.put("value", obj.getProcessDefKey());
            returnList.add(map);
        });
        return returnList;
    }


}
