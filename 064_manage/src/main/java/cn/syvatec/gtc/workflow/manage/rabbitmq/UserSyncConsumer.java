/*
 * Reacts to user-change notifications delivered through NotifyConfigurerAdapter and keeps the
 * automatic-dispatch user settings in step with the user manager. For UPDATE_USER, recNotify loads
 * the user's details and first removes dispatch entries whose task node no longer accepts any of
 * the user's roles. It then stores an enable flag. For DELETE_USER, it removes the dispatch
 * entries for the username. Other message types are ignored, and an empty type is only logged.
 */
package cn.syvatec.gtc.workflow.manage.rabbitmq;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.msg.domain.dto.NotifyMsgDto;
import cn.syvatec.gtc.msg.rabbitmq.config.NotifyConfigurerAdapter;
import cn.syvatec.gtc.sso.domain.dto.RoleDto;
import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.UserTaskDto;
import cn.syvatec.gtc.workflow.entity.UserWeightInfo;
import cn.syvatec.gtc.workflow.manage.service.AutoDispatchConfigService;
import cn.syvatec.gtc.workflow.manage.service.FlowableNodeService;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;

@Configuration
public class UserSyncConsumer extends NotifyConfigurerAdapter {
    private static final Logger logger = LoggerFactory.getLogger(UserSyncConsumer.class);

    @Autowired
    AutoDispatchConfigService autoDispatchConfigService;

    @Autowired
    UserManagerClient userManagerClient;

    @Autowired
    FlowableNodeService flowableNodeService;

    @Override
    protected void recNotify(NotifyMsgDto message) {
        String msgType = message.getMsgType();
        if (StringUtils.isNotEmpty(msgType)) {
            if (msgType.equals("UPDATE_USER")) {
                // The message content is taken as the username.
                String username = message.getMsgContent();
                UserDto userDto = userManagerClient.getUserDetailByUsername(username);
                deleteUser(userDto);
                // A null onLeave counts as not on leave. The flag is "1" only when enabled is 1
                // and onLeave is 0, so enabled=1 with onLeave=1 stores "0".
                int leave = (userDto.getOnLeave() == null) ? 0 : userDto.getOnLeave();
                boolean enable = userDto.getEnabled() == 1 && leave == 0;
                //修改自动派件人员启用状态
                autoDispatchConfigService.updateUserEnableProp(username, enable ? "1" : "0");
                logger.info("自动派件人员状态已经自动同步 username:{}  enabled:{}  onLeave:{}", username, userDto.getEnabled(), userDto.getOnLeave());
            }
            if (msgType.equals("DELETE_USER")) {
                String username = message.getMsgContent();
                autoDispatchConfigService.deleteUserByUsername(username);
                logger.info("自动派件人员已删除");
            }
        } else {
            logger.info("未监听到人员修改信息");
        }

    }

    /**
     * 角色解绑后，删除自动分派人员
     *
     * @param userDto
     */
    private void deleteUser(UserDto userDto) {
        // Compares the user's current role ids with the candidate groups of each task node the
        // user is configured for. An entry is deleted only when the node lists candidate groups
        // and the user holds none of them; nodes with no candidate groups keep the entry.
        List<UserWeightInfo> userWeightInfos = autoDispatchConfigService.getAllUserById(userDto.getId());
        List<RoleDto> roleDtos = userDto.getRoleRecordList();
        List<String> currentUserRoleIds = new ArrayList<>();
        roleDtos.forEach(e -> {
            currentUserRoleIds.add(e.getId());
        });
        for (UserWeightInfo userWeightInfo : userWeightInfos) {
            // Entries whose userId differs from the user's id are skipped.
            if (userWeightInfo.getUserId().equals(userDto.getId())) {
                String processDefKey = userWeightInfo.getProcessDefId();
                String activityId = userWeightInfo.getActivityId();
                //获取流程定义的所有用户任务
                List<UserTaskDto> userTaskDtos = flowableNodeService.getAllUserTaskByProcDefKey(processDefKey);
                UserTaskDto userTaskDto = getCurrentUserTask(activityId, userTaskDtos);
                List<String> roleIds = userTaskDto.getCandidateGroups();
                //判断用户角色是否符合自动分派角色
                if (!CollectionUtils.isEmpty(roleIds)) {
                    //如果没有 删除自动分派人员
                    List<String> allHasIds = currentUserRoleIds.stream().filter(item -> roleIds.contains(item)).collect(Collectors.toList());
                    // For example, roles [r1, r2] against candidate groups [r3] give an empty
                    // intersection, so the entry for that definition, activity and username is
                    // deleted.
                    if (CollectionUtils.isEmpty(allHasIds)) {
                        logger.warn("delete dispatch user for processDefKey:{} activityId:{} usernanme:{}", processDefKey, activityId, userDto.getUsername());
                        autoDispatchConfigService.deleteUserByCondition(processDefKey, activityId, userDto.getUsername());
                    }
                }
            }
        }
    }

    /**
     * 获取当前的任务节点
     *
     * @param activityId
     * @param userTaskDtos
     * @return
     */
    private UserTaskDto getCurrentUserTask(String activityId, List<UserTaskDto> userTaskDtos) {
        // Returns the first task whose id equals activityId, or a newly constructed UserTaskDto
        // when none matches, so the caller never gets null from here.
        UserTaskDto userTaskDto = new UserTaskDto();
        for (UserTaskDto taskDto : userTaskDtos) {
            if (activityId.equals(taskDto.getId())) {
                userTaskDto = taskDto;
                break;
            }
        }
        return userTaskDto;
    }
}
