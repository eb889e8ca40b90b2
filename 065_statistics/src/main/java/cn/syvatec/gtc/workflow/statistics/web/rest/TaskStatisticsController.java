/*
 * Serves task statistics over REST: each endpoint turns request parameters into a query map, asks
 * StatisticsTaskService for rows, then fills in display fields on those rows. Organization rows
 * get names and codes from AccountManager, user rows get aliases and comma-joined organization ids
 * and names, and rows with a process definition key get the definition name from
 * ProcessDefineClient. Caller timestamps are shifted by Constant.B_UTC before being passed on. The
 * enrichment changes the returned list objects in place, so it runs after the service call and
 * before the return.
 */
package cn.syvatec.gtc.workflow.statistics.web.rest;

import cn.syvatec.gtc.sso.domain.dto.OrganizationDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.Constant;
import cn.syvatec.gtc.workflow.clients.define.v1.ProcessDefineClient;
import cn.syvatec.gtc.workflow.domain.define.ProcessDefinedDto;
import cn.syvatec.gtc.workflow.domain.manage.StatisticsTaskDto;
import cn.syvatec.gtc.workflow.domain.statistics.BaseTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.OrgTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskCountDto;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsInfo;
import cn.syvatec.gtc.workflow.domain.statistics.UserTaskStatisticsTimeDto;
import cn.syvatec.gtc.workflow.enums.manage.TaskStatus;
import cn.syvatec.gtc.workflow.enums.statistics.StatisticsType;
import cn.syvatec.gtc.workflow.statistics.manager.AccountManager;
import cn.syvatec.gtc.workflow.statistics.service.StatisticsTaskService;

import com.google.common.collect.Maps;

import io.swagger.annotations.Api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.MapUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/task-statistics/v1")
@Api(value = "TaskStatisticsController", tags = "任务统计")
public class TaskStatisticsController {

    @Autowired
    private StatisticsTaskService statisticsTaskService;

    @Autowired
    private ProcessDefineClient processDefineClient;

    @Autowired
    private AccountManager accountManager;

    @GetMapping("/users/{userId}/active-tasks")
    public List<StatisticsTaskDto> getActiveByUserId(@PathVariable("userId") String userId) {
        // Returns the service rows unchanged; unlike the other endpoints, no name enrichment is
        // applied here.
        return statisticsTaskService.selectActiveByUserId(userId);
    }

    @GetMapping("/orgs/statistics")
    public List<OrgTaskStatisticsInfo> getStatisticsOfAllOrgs(@RequestParam(value = "startTime", required = false) Long startTime,
                                                              @RequestParam(value = "endTime", required = false) Long endTime,
                                                              @RequestParam(value = "category", required = false, defaultValue = "") String category,
                                                              @RequestParam(value = "taskName", required = false, defaultValue = "") String taskName,
                                                              @RequestParam("statisticsType") String statisticsType) {
        // No organization id is passed, so the orgId key is never set and the statistics span all
        // organizations; an unknown statisticsType fails in getQueryMap before any query runs.
        Map<String, Object> params = getQueryMap(statisticsType, startTime, endTime, category, taskName, null);
        List<OrgTaskStatisticsInfo> list = statisticsTaskService.getStatisticsOfAllOrgs(params);
        supplyDeptInfo(list);
        // The raw cast skips compile-time generic checks; supplyDefInfo reads each element as
        // BaseTaskStatisticsInfo while iterating, so any other element type would throw
        // ClassCastException.
        supplyDefInfo((List) list);
        return list;
    }

    /**
     * Translates request values into the key names the statistics query expects, with the
     * statistics type choosing the time columns and the status filter. Example: END_STATISTIC with
     * startTime 1000 yields taskEndStartTime = 1000 - Constant.B_UTC, taskStatus = the END value
     * and taskEnd = "true". RUN_STATISTIC keeps the start-time keys and adds the RUNNING status.
     * Any other valid type keeps the start-time keys with no status filter.
     */
    private Map<String, Object> getQueryMap(String statisticsType, Long startTime, Long endTime, String category, String taskName, String orgId) {
        StatisticsType type = StatisticsType.enumValue(statisticsType);
        // A null from enumValue is treated as an unknown type and rejected before any key is
        // added.
        if (type == null) {
            throw new IllegalArgumentException("错误统计类型");
        }
        // The capacity 4 is only a sizing hint; up to seven keys can be added, and the map grows
        // as needed.
        Map<String, Object> params = new HashMap<>(4);
        params.put("category", category);
        params.put("taskName", taskName);
        // These start-time keys are the default, and only END_STATISTIC switches them to the
        // end-time keys.
        String starTimeName = "taskStartStartTime";
        String endTimeName = "taskStartEndTime";
        if (type.equals(StatisticsType.END_STATISTIC)) {
            starTimeName = "taskEndStartTime";
            endTimeName = "taskEndEndTime";
            params.put("taskStatus", TaskStatus.END.getValue());
            params.put("taskEnd", "true");
        } else if (type.equals(StatisticsType.RUN_STATISTIC)) {
            params.put("taskStatus", TaskStatus.RUNNING.getValue());
        }
        // A missing bound leaves its key out entirely rather than storing a zero timestamp.
        if (null != startTime) {
            params.put(starTimeName, startTime - Constant.B_UTC);
        }
        if (endTime != null) {
            params.put(endTimeName, endTime - Constant.B_UTC);
        }
        // isEmpty covers both null and the empty request default, so orgId is added only when a
        // non-empty id was supplied.
        if (!StringUtils.isEmpty(orgId)) {
            params.put("orgId", orgId);
        }
        return params;
    }

    @GetMapping("/users/statistics")
    public List<UserTaskStatisticsInfo> getStatisticsByOrg(@RequestParam(value = "startTime", required = false) Long startTime,
                                                           @RequestParam(value = "endTime", required = false) Long endTime,
                                                           @RequestParam(value = "orgId", required = false, defaultValue = "") String orgId,
                                                           @RequestParam(value = "category", required = false, defaultValue = "") String category,
                                                           @RequestParam(value = "taskName", required = false, defaultValue = "") String taskName,
                                                           @RequestParam("statisticsType") String statisticsType) {
        // With the empty orgId default, getQueryMap adds no orgId key, so the filter applies only
        // when a caller passes one.
        Map<String, Object> params = getQueryMap(statisticsType, startTime, endTime, category, taskName,orgId);
        List<UserTaskStatisticsInfo> list = statisticsTaskService.getStatisticsByOrg(params);
        // The user alias and organization fields are filled before the definition names; both
        // steps change the same row objects.
        supplyUserInfo(list);
        supplyDefInfo((List) list);
        return list;
    }


    @GetMapping("/process/task/statistics/time")
    public List<UserTaskStatisticsTimeDto> getUserStatisticsTime(@RequestParam(value = "startTime", required = false) Long startTime,
                                                                 @RequestParam(value = "endTime", required = false) Long endTime,
                                                                 @RequestParam(value = "orgId", required = false, defaultValue = "") String orgId,
                                                                 @RequestParam(value = "category", required = false, defaultValue = "") String category,
                                                                 @RequestParam(value = "taskName", required = false, defaultValue = "") String taskName) {


        // This map is built directly rather than through getQueryMap, so no statistics type is
        // required, the range keys are plain startTime/endTime, and orgId is put even when it is
        // the empty default.
        Map<String, Object> params = new HashMap<>(4);
        params.put("category", category);
        params.put("taskName", taskName);
        if (null != startTime) {
            params.put("startTime", startTime - Constant.B_UTC);
        }
        if (endTime != null) {
            params.put("endTime", endTime - Constant.B_UTC);
        }

        params.put("orgId", orgId);

        List<UserTaskStatisticsTimeDto> list = statisticsTaskService.getUserStatisticsTime(params);
        // The raw cast lets the time DTO list reach supplyUserInfo, whose loop reads each element
        // as UserTaskStatisticsInfo.
        supplyUserInfo((List) list);

        supplyDefInfo((List) list);
        return list;
    }

    @GetMapping("/users/task/count")
    public List<UserTaskCountDto> queryUserTaskCount(@RequestParam("username") String username,
                                                     @RequestParam(value = "taskStatus", required = false) Integer taskStatus,
                                                     @RequestParam("startTime") long startTime,
                                                     @RequestParam("endTime") long endTime,
                                                     @RequestParam("dateType") String dateType) {
        // Both bounds are required primitives and are always shifted by B_UTC, while a missing
        // taskStatus is passed through as null.
        return statisticsTaskService.queryUserTaskCount(username, taskStatus, startTime - Constant.B_UTC, endTime - Constant.B_UTC, dateType);
    }

    @GetMapping("/users/{username}/statistics")
    public List<BaseTaskStatisticsInfo> getStatisticsByUser(@RequestParam(value = "startTime", required = false) Long startTime,
                                                            @RequestParam(value = "endTime", required = false) Long endTime,
                                                            @PathVariable("username") String username,
                                                            @RequestParam(value = "category", required = false, defaultValue = "") String category,
                                                            @RequestParam(value = "taskName", required = false, defaultValue = "") String taskName) {

        Map<String, Object> params = new HashMap<>(4);
        params.put("category", category);
        params.put("taskName", taskName);
        if (null != startTime) {
            params.put("startTime", startTime - Constant.B_UTC);
        }
        if (endTime != null) {
            params.put("endTime", endTime - Constant.B_UTC);
        }
        // The path username is stored under the key userId; only process definition names are
        // filled for these rows, with no user or org lookup.
        params.put("userId", username);
        List<BaseTaskStatisticsInfo> list = statisticsTaskService.getStatisticsByUser(params);

        supplyDefInfo(list);
        return list;
    }

    /**
     * Looks up every row's organization id in one call, builds id-to-name and id-to-code maps, and
     * writes both onto each row. An id with no match gets an empty string. Duplicate ids are not
     * removed before the lookup. If the lookup returns nothing, the rows keep their current name
     * and code.
     */
    private void supplyDeptInfo(List<OrgTaskStatisticsInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (OrgTaskStatisticsInfo deptTaskStatisticsInfo : list) {
            ids.add(deptTaskStatisticsInfo.getOrgId());
        }
        List<OrganizationDto> organizationDtoList = accountManager.findOrgByIds(ids);
        if (!CollectionUtils.isEmpty(organizationDtoList)) {
            // If the lookup returns the same id twice, the later entry wins in each map.
            Map<String, String> nameMap = Maps.newHashMap();
            for (OrganizationDto dto : organizationDtoList) {
                nameMap.put(dto.getId(), dto.getName());
            }

            Map<String, String> codeMap = Maps.newHashMap();
            for (OrganizationDto dto : organizationDtoList) {
                codeMap.put(dto.getId(), dto.getCode());
            }

            for (OrgTaskStatisticsInfo info : list) {
                info.setOrgName(MapUtils.getString(nameMap, info.getOrgId(), ""));
                info.setOrgCode(MapUtils.getString(codeMap, info.getOrgId(), ""));
            }
        }

    }

    /**
     * Collects the distinct usernames, fetches those users in one call, and maps each username to
     * its alias and to its organizations joined with commas. Example: a user in orgs o1 and o2
     * named A and B gets orgId "o1,o2" and orgName "A,B". A row whose username is not returned, or
     * whose user has no organizations, gets empty strings for the missing fields.
     */
    private void supplyUserInfo(List<? extends UserTaskStatisticsInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (UserTaskStatisticsInfo userTaskStatisticsInfo : list) {
            // 用户名去重
            if(!ids.contains(userTaskStatisticsInfo.getUsername())){
                // Because contains scans the list, this de-duplication does work proportional to
                // the square of the row count.
                ids.add(userTaskStatisticsInfo.getUsername());
            }
        }
        List<UserDto> userDtoList = accountManager.listUserByUserNames(ids);
        if (!CollectionUtils.isEmpty(userDtoList)) {
            Map<String, String> nameMap = Maps.newHashMap();
            Map<String, String> orgIdMap = Maps.newHashMap();
            Map<String, String> orgNameMap = Maps.newHashMap();
            for (UserDto dto : userDtoList) {
                nameMap.put(dto.getUsername(), dto.getAlias());
                List<OrganizationDto> orgs = dto.getOrgRecordList();
                if (!CollectionUtils.isEmpty(orgs)) {
                    String orgId = "";
                    String orgName = "";
                    for (OrganizationDto organizationDto : orgs) {
                        // Each id and name is followed by a comma, so the single trailing comma is
                        // cut off below.
                        orgId = orgId.concat(organizationDto.getId()).concat(",");
                        orgName = orgName.concat(organizationDto.getName()).concat(",");
                    }
                    // The emptiness check guards the substring call; when orgs had at least one
                    // entry the string holds at least a comma.
                    if(!StringUtils.isEmpty(orgId)){
                        orgId = orgId.substring(0,orgId.length()-1);
                        orgIdMap.put(dto.getUsername(),orgId);
                    }
                    if(!StringUtils.isEmpty(orgName)){
                        orgName = orgName.substring(0,orgName.length()-1);
                        orgNameMap.put(dto.getUsername(),orgName);
                    }
                }
            }
            for (UserTaskStatisticsInfo info : list) {
                info.setUserAlias(MapUtils.getString(nameMap, info.getUsername(), ""));
                info.setOrgId(MapUtils.getString(orgIdMap, info.getUsername(), ""));
                info.setOrgName(MapUtils.getString(orgNameMap, info.getUsername(), ""));
            }
        }

    }

    /**
     * Calls getProcessDefineList with an empty string argument on every invocation, maps each
     * definition key to its name, and sets procDefName on each row. An unknown key gets an empty
     * string. An empty or null definition list leaves the rows unchanged.
     */
    private void supplyDefInfo(List<? extends BaseTaskStatisticsInfo> list) {
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        List<ProcessDefinedDto> defList = processDefineClient.getProcessDefineList("");
        if (!CollectionUtils.isEmpty(defList)) {
            Map<String, String> nameMap = new HashMap<String, String>();
            for (ProcessDefinedDto def : defList) {
                // If two definitions share a key, the name of the later one is kept.
                nameMap.put(def.getKey(), def.getName());
            }
            for (BaseTaskStatisticsInfo info : list) {
                info.setProcDefName(MapUtils.getString(nameMap, info.getProcDefKey(), ""));
            }
        }
    }
}
