/*
 * REST endpoints under /ui/v1 that assemble default values and lookup lists for starting a process
 * and for countersign configuration. getNewProcessDefaultValues merges three lookups into one map:
 * the description of the matching workflow category, the user's alias and departments, and the
 * work-calendar list. findWorkDay supplies that list both to that endpoint and to
 * /workday-config/works, and reads only the first 100 works. The countersign endpoints combine the
 * next user tasks of a task with the full role list, or turn roles into name/value pairs for a
 * select box.
 */
package cn.syvatec.gtc.workflow.ui.web.manage;

import cn.syvatec.gtc.category.client.v1.DomainCategoryClient;
import cn.syvatec.gtc.category.common.dto.DomainCategory;
import cn.syvatec.gtc.clients.RoleManagerClient;
import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.clients.define.v1.WorkDayClient;
import cn.syvatec.gtc.workflow.clients.manage.FlowableNodeClient;
import cn.syvatec.gtc.workflow.clients.manage.ProcessDefinitionClient;
import cn.syvatec.gtc.workflow.clients.manage.TaskRoleClient;
import cn.syvatec.gtc.workflow.clients.manage.UtilityClient;
import cn.syvatec.gtc.workflow.domain.define.Work;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.ui.vo.DataView;
import cn.syvatec.gtc.workflow.ui.vo.manage.CountersignConfigVo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 功    能：公共项</p>
 */
@RestController
@RequestMapping("/ui/v1")
public class UtilityController {
    private static final Logger logger = LoggerFactory.getLogger(UtilityController.class);

    @Autowired
    private DomainCategoryClient domainCategoryClient;

    @Autowired
    private WorkDayClient workDayClient;

    @Autowired
    private UserManagerClient userManagerClient;

    @Autowired
    private RoleManagerClient roleManagerClient;

    @Autowired
    private ProcessDefinitionClient processDefinitionClient;

    @Autowired
    private FlowableNodeClient flowableNodeClient;

    @Autowired
    private TaskRoleClient taskRoleClient;

    @Autowired
    private UtilityClient utilityClient;

    /**
     * Category key read from the property category.workflow; the first category listed under it is
     * the parent whose children are matched against the category path variable.
     */
    @Value("${category.workflow}")
    private String workflowCategory;

    /**
     * 功    能：获取新建流程的默认值（分类名称、发起人、部门、工作日历）</p>
     *
     * @param userId 用户名
     * @param category 分类名称
     * @return HashMap<String, Object> 默认值
     */
    @RequestMapping(value = "/process-new/{userId}/{category}/default-values", method = RequestMethod.GET)
    public HashMap<String, Object> getNewProcessDefaultValues(@PathVariable("userId") String userId, @PathVariable("category") String category) {

        // The map is filled step by step, so each key is present only if its step ran and found
        // data.
        HashMap<String, Object> hashMap = new HashMap<>();

        // A single try covers all three lookups, so an exception in the category lookup also skips
        // the user and work-day steps; the partial map is still returned and the error is logged
        // at info.
        try {
            PageResult<DomainCategory> resultCategory = domainCategoryClient.list(workflowCategory);
            // Only the first top-level category in the result is examined; its children are
            // searched by name.
            List<DomainCategory> categoryList = (List) resultCategory.getData();
            if (CollectionUtils.isNotEmpty(categoryList)) {
                DomainCategory domainCategory = categoryList.get(0);
                Collection<DomainCategory> resultList = domainCategory.getChildCategories();
                if (CollectionUtils.isNotEmpty(resultList)) {
                    for (DomainCategory categoryEntity : resultList) {
                        // The first child whose name equals the category path variable supplies
                        // its description as categoryName; with no match the key is absent.
                        if (category.equals(categoryEntity.getName())) {
                            hashMap.put("categoryName", categoryEntity.getDescription());
                            break;
                        }
                    }
                }
            }

            // userId is looked up as a username; a null result leaves both startUserName and
            // department out of the map.
            UserDto userDetail = userManagerClient.getUserDetailByUsername(userId);
            if (userDetail != null) {
                String startUserName = userDetail.getAlias();

                List<OrganizationDto> departmentList = userDetail.getOrgRecordList();
                String department = "";
                // isEmpty covers both null and an empty list. A null list is replaced so a
                // placeholder organization with id "" and the name "不属于任何部门" can be added, which
                // means department always holds at least one entry when the user exists.
                if (CollectionUtils.isEmpty(departmentList)) {
                    if (departmentList == null) {
                        departmentList = new ArrayList<>();
                    }
                    department = "不属于任何部门";
                    OrganizationDto organizationDto = new OrganizationDto();
                    organizationDto.setId("");
                    organizationDto.setName(department);
                    departmentList.add(organizationDto);
                }
                // 将用户名与部门放到HashMap中
                hashMap.put("startUserName", startUserName);
                hashMap.put("department", departmentList);
            }

            // 获取时间配置
            List<Work> workDayList = findWorkDay();
            hashMap.put("workDayList", workDayList);

        } catch (Exception e) {
            logger.info(e.getMessage(), e);
        }
        return hashMap;
    }

    /**
     * Returns the same list that getNewProcessDefaultValues puts under workDayList.
     */
    @RequestMapping(value = "/workday-config/works", method = RequestMethod.GET)
    public List<Work> getWorkDayList() {
        return findWorkDay();
    }

    /**
     * 功    能：获取ztree树</p>
     *
     * @param userId 用户ID
     * @return List 返回ztree选项列表
     */
    @RequestMapping(value = "/workday-config/{userId}/options", method = RequestMethod.POST)
    public List getZtreeOptions(@PathVariable("userId") String userId) {
        // userId is passed to the client unchanged, and the list it returns is returned as it is.
        return utilityClient.getZtreeOptions(userId);
    }

    /**
     * 功    能：获取创建流程时间计算信息</p>
     *
     * @return  List工作日历日期集合
     */
    public List<Work> findWorkDay() {
        // Only the first page of 100 works is requested, so any works beyond 100 are not returned;
        // a null page yields an empty list.
        Pageable pageable = new PageRequest(0, 100);
        Page<Work> works = workDayClient.getWorksByCondition("", pageable);   // 获取工作日历，最多100条
        List<Work> workDayList = new ArrayList<>();
        if (works != null) {
            workDayList.addAll(works.getContent());
        }
        return workDayList;
    }

    /**
     * 功    能：会签配置</p>
     *
     * @param taskId 任务ID
     * @param isRes  为false时返回空配置
     * @return  CountersignConfigVo对象
     */
    @RequestMapping(value = "/countersign-config/{taskId}/countersign-info", method = RequestMethod.GET)
    public CountersignConfigVo getCountersignConfigInfo(@PathVariable("taskId") String taskId, @RequestParam(required = false, value = "isRes") boolean isRes) {
        CountersignConfigVo countersignConfigVo = new CountersignConfigVo();
        // isRes is a primitive boolean, so when it is omitted Spring binds it as false and an
        // empty configuration is returned without calling any client.
        if (!isRes) {
            return countersignConfigVo;
        }
        List<UserTaskDto> userTaskDtoList = flowableNodeClient.getNextUserTaskByTaskId(taskId);
        countersignConfigVo.setUserTaskDtos(userTaskDtoList);

        List<RoleDto> roleDtoList = roleManagerClient.getAllRoleList();

        List<String> roleIds = new ArrayList<>();

        // Only the role ids are kept, in the order getAllRoleList returns them.
        for (RoleDto roleDto : roleDtoList) {
            roleIds.add(roleDto.getId());
        }

        countersignConfigVo.setRoleIds(roleIds);

        return countersignConfigVo;
    }

    @RequestMapping(value = "/countersign-config/roleIds/dict-conver", method = RequestMethod.GET)
    @ResponseBody
    public List<DataView> getSelectRoles() {
        List<DataView> result = new ArrayList<>();
        List<RoleDto> roleDtoList = roleManagerClient.getAllRoleList();
        for (RoleDto role : roleDtoList) {
            DataView dataView = new DataView();
            dataView.setName(role.getAlias());
            // The label is the role alias, and the value is the role id with a trailing space
            // appended; for example, id "r1" becomes "r1 ".
            dataView.setValue(role.getId() + " ");
            result.add(dataView);
        }
        return result;
    }

}
