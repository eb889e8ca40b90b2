/*
 * Turns a process's historical assignment records into one summary per activity node, for display
 * as a node timeline. Records are first grouped by activity id. Each group is then folded into a
 * single ActivityNodeDto: the status is accumulated record by record, the earliest assignment date
 * and latest completion date are kept, users are split into done, sent-back and not-done lists,
 * and the day count is derived from the two dates. The result is finally sorted with the
 * comparator the DTO itself provides. User names are turned into display aliases through
 * TaskUserService, one lookup per record.
 */
package cn.syvatec.gtc.workflow.manage.builder;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.ActivityNodeDto;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ActivityNodeDtoBuilder {
    private final static Logger logger = LoggerFactory.getLogger(ActivityNodeDtoBuilder.class);
    @Autowired
    private TaskUserService taskUserService;

    public List<ActivityNodeDto> builderByHiTaskAppointList(List<HiTaskAppoint> hiTaskAppointList) {
        List<ActivityNodeDto> activityNodeDtos = new ArrayList<>();
        // Keyed by activity id; a HashMap gives no stable order, which is why the result is sorted
        // at the end.
        Map<String, List<HiTaskAppoint>> maps = new HashMap<>();
        if (CollectionUtils.isNotEmpty(hiTaskAppointList)) {
            //按节点id分组
            hiTaskAppointList.forEach(hiTaskAppoint1 -> {
                if (maps.containsKey(hiTaskAppoint1.getActivityId())) {
                    List<HiTaskAppoint> hiTaskAppoints1 = maps.get(hiTaskAppoint1.getActivityId());
                    hiTaskAppoints1.add(hiTaskAppoint1);
                    maps.put(hiTaskAppoint1.getActivityId(), hiTaskAppoints1);
                } else {
                    List<HiTaskAppoint> hiTaskAppoints1 = new ArrayList<>();
                    hiTaskAppoints1.add(hiTaskAppoint1);
                    maps.put(hiTaskAppoint1.getActivityId(), hiTaskAppoints1);
                }
            });
            //遍历map
            for (String activityId : maps.keySet()) {
                ActivityNodeDto activityNodeDto = new ActivityNodeDto();
                //获取单个节点下的所有任务
                List<HiTaskAppoint> hiTaskAppoints = maps.get(activityId);
                if (CollectionUtils.isNotEmpty(hiTaskAppoints)) {
                    activityNodeDto.setActivityId(activityId);
                    // The node name is taken from the first record of the group, so all records of
                    // one activity are expected to carry the same name.
                    activityNodeDto.setActivityName(hiTaskAppoints.get(0).getActivityName());
                    for (HiTaskAppoint hiTaskAppoint : hiTaskAppoints) {
                        // Folds each record into the running status. For example, records
                        // (complete, type 0) then (not complete, type 0) go from null to 1 and
                        // then to 0.
                        activityNodeDto.setActivityStatus(booleanActivityStatus(activityNodeDto.getActivityStatus(), hiTaskAppoint.getComplete(), hiTaskAppoint.getAppointType()));
                        activityNodeDto.setStartTime(compareDateByGetTime(activityNodeDto.getStartTime(), hiTaskAppoint.getAppointDate(), false));
                        activityNodeDto.setEndTime(compareDateByGetTime(activityNodeDto.getEndTime(), hiTaskAppoint.getCompleteDate(), true));
                        // A completed record counts as done; otherwise appointType 1 files the
                        // user as sent back, and any other type as not done. The same user can
                        // appear in several lists.
                        if (null != hiTaskAppoint.getComplete() && hiTaskAppoint.getComplete()) {
                            activityNodeDto.setDoneUsers(mergeUserName(activityNodeDto.getDoneUsers(), hiTaskAppoint.getAppointedUserName()));
                        } else {
                            if (hiTaskAppoint.getAppointType() == 1){
                                activityNodeDto.setBackUsers(mergeUserName(activityNodeDto.getBackUsers(), hiTaskAppoint.getAppointedUserName()));
                            } else {
                                activityNodeDto.setUnDoneUsers(mergeUserName(activityNodeDto.getUnDoneUsers(), hiTaskAppoint.getAppointedUserName()));
                            }
                        }
                    }
                    activityNodeDto.setDays(getHandleDays(activityNodeDto.getStartTime(), activityNodeDto.getEndTime()));
                }
                activityNodeDtos.add(activityNodeDto);
            }
            if(!CollectionUtils.sizeIsEmpty(activityNodeDtos)) {
                // ActivityNodeDto must implement Comparator, because the first element serves as
                // the comparator for the whole list.
                Collections.sort(activityNodeDtos,activityNodeDtos.get(0));
            }
        }
        return activityNodeDtos;
    }

    // 节点状态设置
    private Integer booleanActivityStatus(Integer beforeStatus, Boolean nextStatus, Integer isBack) {
        //只要有一个退回 状态就变成 退回
        if (isBack == 1 || (null != beforeStatus && beforeStatus == 2)) {
            // A record with appointType 1, or an earlier status of 2, makes the node 2 from then
            // on. Status 1 survives only while every record so far is complete. Once 0 is reached,
            // later complete records cannot raise it. appointType is unboxed, so it must not be
            // null.
            return 2;//退回
        } else if ((null == beforeStatus || 1 == beforeStatus) && null != nextStatus && nextStatus) {
            return 1;//完成
        }
        // Reached for an incomplete or null completion flag, or when the running status is already
        // 0.
        return 0;//未完成
    }

    /**
     * 时间赋值，开始时间小的 结束时间 大的。
     * isBig ：false 用于开始时间的赋值；isBig ：true 用于结束时间的赋值。
     *
     * @param newDate
     * @param oldDate
     * @param isBig
     * @return
     */
    public static Date compareDateByGetTime(Date oldDate, Date newDate, boolean isBig) {
        //空值判断
        if(null == oldDate){
            // When either date is null the other is returned unchanged, so the first non-null date
            // seeds the running value.
            return newDate;
        }
        if(null == newDate){
            return oldDate;
        }
        // With dates of 9:00 and 11:00, isBig true returns 11:00 (the latest end) and false
        // returns 9:00 (the earliest start); equal times return newDate.
        if (isBig) {
            if(oldDate.getTime()<newDate.getTime()){
                return newDate;
            }else{
                return oldDate;
            }
        } else {
            if(oldDate.getTime()<newDate.getTime()){
                return oldDate;
            }else{
                return newDate;
            }
        }
    }

    /**
     * 将用户名加入集合中
     *
     * @param users
     * @param userName
     * @return
     */
    public List<String> mergeUserName(List<String> users, String userName) {
        // A null or empty list is replaced by a new list, so callers must use the returned list
        // rather than the one they passed in.
        if (CollectionUtils.isEmpty(users)) {
            users = new ArrayList<>();
        }
        if (StringUtils.isNoneEmpty(userName)) {
            // The stored value is the user's alias, not the username; an unknown user adds
            // nothing, and repeated users are added again.
            UserDto userDto = taskUserService.getUserByUsername(userName);
            if (null != userDto) {
                users.add(userDto.getAlias());
            }
        }
        return users;
    }

    /**
     * 根据开始结束时间计算天数
     *
     * @param startDate
     * @param endDate
     * @return
     */
    private Integer getHandleDays(Date startDate, Date endDate) {
        // Yields 0 when either date is missing, for example when no record of the node has a
        // completion date yet.
        if (null != endDate && null != startDate) {
            return DateUtils.calcDayOffset(startDate, endDate);
        }
        return 0;
    }
}
