/*
 * Serves workflow task data for display. getTaskById builds one task from either a runtime or a
 * history record, then fills it with its process instance, process definition and statistics
 * record. The list methods build TaskData from running tasks, from the newest history task, or
 * from history rows merged with comments and lock records. The paged methods call
 * PageHelper.startPage just before their DAO query, because PageHelper pages only the next query
 * run on the same thread. The count methods filter by username unless the user's admin flag is 1.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.sso.domain.dto.UserDto;
import cn.syvatec.gtc.workflow.domain.manage.OpinionDto;
import cn.syvatec.gtc.workflow.domain.manage.TaskData;
import cn.syvatec.gtc.workflow.domain.manage.TaskLogDto;
import cn.syvatec.gtc.workflow.entity.StatisticsTask;
import cn.syvatec.gtc.workflow.enums.task.CommentType;
import cn.syvatec.gtc.workflow.manage.builder.OpinionDtoBuilder;
import cn.syvatec.gtc.workflow.manage.builder.TaskDataBuilder;
import cn.syvatec.gtc.workflow.manage.builder.TaskLogDtoBulider;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskInstDao;
import cn.syvatec.gtc.workflow.manage.dao.RuTaskDao;
import cn.syvatec.gtc.workflow.manage.entity.LockTask;
import cn.syvatec.gtc.workflow.manage.entity.TaskStatusBean;
import cn.syvatec.gtc.workflow.manage.manager.LockTaskService;
import cn.syvatec.gtc.workflow.manage.manager.ProcessManager;
import cn.syvatec.gtc.workflow.manage.manager.StatisticsTaskManager;
import cn.syvatec.gtc.workflow.manage.manager.TaskManager;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.ProcessTaskService;
import cn.syvatec.gtc.workflow.manage.service.TaskUserService;
import cn.syvatec.gtc.workflow.utils.SyvatecDateUtils;

import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.flowable.engine.history.HistoricProcessInstance;
import org.flowable.engine.repository.ProcessDefinition;
import org.flowable.engine.task.Comment;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.api.history.HistoricTaskInstance;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;

/**
 * @description: 待办及待办处理实现类
 */
@Service
public class ProcessTaskServiceImpl implements ProcessTaskService {
    @Autowired
    private RuTaskDao ruTaskDao;
    @Autowired
    private HiTaskInstDao hiTaskInstDao;
    @Autowired
    private TaskManager taskManager;
    @Autowired
    private ProcessManager processManager;
    @Autowired
    private StatisticsTaskManager statisticsTaskManager;
    @Autowired
    private TaskUserService taskUserService;
    @Autowired
    private LockTaskService lockTaskService;

    @Autowired
    private HiTaskAppointService hiTaskAppointService;

    @Override
    public TaskData getTaskById(String taskId) {
        // The result is used as a runtime TaskEntityImpl when it is one; any other result is cast
        // to HistoricTaskInstance, so completed tasks build through the history path.
        TaskInfo info = taskManager.getTaskInfo(taskId, true);

        TaskData data = null;
        if (info instanceof TaskEntityImpl) {
            data = TaskDataBuilder.buildByEntity((TaskEntityImpl)info);
        } else {
            data = TaskDataBuilder.buildByHisTask((HistoricTaskInstance) info);
        }

        // The process instance is needed for two things: its definition id selects the
        // ProcessDefinition, and initTask uses it together with the statistics row for this task.
        HistoricProcessInstance his = processManager.getHisProcessInstanceByProcessInsId(info.getProcessInstanceId());

        StatisticsTask statisticsTask = statisticsTaskManager.selectByTaskId(taskId);
        ProcessDefinition definition = processManager.findByDefinitionId(his.getProcessDefinitionId());

        TaskDataBuilder.initTask(data, his, statisticsTask, definition);

        return data;
    }

    @Override
    public List<TaskData> processRunningTasks(String processInsId) {
        // All tasks here belong to one process instance, so they share one definition and the
        // first task's id is enough to look it up. An empty list leaves definition null.
        List<TaskEntityImpl> tasks = taskManager.processRunningTasks(processInsId);
        ProcessDefinition definition = null;
        if (CollectionUtils.isNotEmpty(tasks)) {
            definition = processManager.findByDefinitionId(tasks.get(0).getProcessDefinitionId());
        }

        return TaskDataBuilder.buildListByEntity(tasks, definition);
    }

    @Override
    public List<TaskData> processLastTasks(String processInsId) {
        // Running tasks come first. Only when none are running does the method fall back to a
        // single history task, the first one returned by listHisDescTaskByProcessInsId.
        List<TaskEntityImpl> tasks = taskManager.processRunningTasks(processInsId);
        List<TaskData> datas = null;

        if (CollectionUtils.isNotEmpty(tasks)) {
            datas = TaskDataBuilder.buildListByEntity(tasks, null);
        } else {
            // If there is no history either, datas stays an empty list, so callers never get null
            // from this method.
            List<HistoricTaskInstance> hisTask = taskManager.listHisDescTaskByProcessInsId(processInsId);
            datas = Lists.newArrayList();
            if (CollectionUtils.isNotEmpty(hisTask)) {
                datas.add(TaskDataBuilder.buildSample(hisTask.get(0)));
            }
        }
        // This lookup runs even when datas is empty. Every task is then initialised with a null
        // statistics record.
        HistoricProcessInstance his = processManager.getHisProcessInstanceByProcessInsId(processInsId);
        ProcessDefinition definition = processManager.findByDefinitionId(his.getProcessDefinitionId());

        for (TaskData data : datas) {
            TaskDataBuilder.initTask(data, his, null, definition);
        }

        return datas;
    }



    @Override
    public Integer selectAllRlTaskCount(Map<String, Object> params) {
        // This count uses the same DAO query as claimTaskCount, but here the caller supplies the
        // parameter map directly.
        return ruTaskDao.queryClaimTaskCountByRoleId(params);
    }

    @Override
    public Page<TaskData> selectRlTaskListPage(Map<String, Object> params, Pageable pageable) {
        // 分页设置
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        // Spring's Pageable counts pages from zero and PageHelper counts from one. So page 0 with
        // size 20 becomes startPage(1, 20), which limits this query to rows 1 to 20.
        List<TaskStatusBean> taskStatusBeans = ruTaskDao.queryClaimTaskByRoleIdListPage(params);
        // 分页信息
        PageInfo<TaskStatusBean> taskDataPageInfo = new PageInfo<>(taskStatusBeans);
        List<TaskData> taskDataList = TaskDataBuilder.buildListByTaskStatusBean(taskStatusBeans);
        // The total comes from PageInfo, which reads the count that PageHelper attached to the
        // query result, not the size of this one page.
        return new PageImpl<>(taskDataList, pageable, taskDataPageInfo.getTotal());
    }

    @Override
    public Page<TaskData> selectDbTaskListPage(Map<String, Object> params, Pageable pageable) {
        // 分页设置
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        // Same paging pattern as the claim list: the page is offset by one, and the total is taken
        // from PageInfo.
        List<TaskStatusBean> taskStatusBeans = ruTaskDao.queryDbTaskByUserIdListPage(params);
        // 分页信息
        PageInfo<TaskStatusBean> taskDataPageInfo = new PageInfo<>(taskStatusBeans);
        List<TaskData> taskDataList = TaskDataBuilder.buildListByTaskStatusBean(taskStatusBeans);
        return new PageImpl<>(taskDataList, pageable, taskDataPageInfo.getTotal());
    }

    @Override
    public Page<TaskData> selectCjDbTaskListPage(Map<String, Object> params, Pageable pageable) {
        // 分页设置
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        List<TaskStatusBean> taskStatusBeans = ruTaskDao.queryCjDbTaskByRoleIdListPage(params);
        // 分页信息
        PageInfo<TaskStatusBean> taskDataPageInfo = new PageInfo<>(taskStatusBeans);
        List<TaskData> taskDataList = TaskDataBuilder.buildListByTaskStatusBean(taskStatusBeans);
        return new PageImpl<>(taskDataList, pageable, taskDataPageInfo.getTotal());
    }

    @Override
    public Page<TaskData> selectYbTaskListPage(String userId, String category, String processInstanceName, Integer taskType, Pageable pageable) {
        // 分页设置
        PageHelper.startPage(pageable.getPageNumber() + 1, pageable.getPageSize());
        // Here the filters are passed as separate arguments rather than as a map; the paging works
        // the same way.
        List<TaskStatusBean> dataList = hiTaskInstDao.queryYbTaskByUserIdListPage(userId, category, processInstanceName, taskType);
        // 分页信息
        PageInfo<TaskStatusBean> taskDataPageInfo = new PageInfo<>(dataList);
        List<TaskData> taskDataList = TaskDataBuilder.buildListByTaskStatusBean(dataList);
        return new PageImpl<>(taskDataList, pageable, taskDataPageInfo.getTotal());
    }

    @Override
    public OpinionDto queryProcessOpinion(String processInsId, String taskId, String type) {
        // The type string is mapped to a CommentType before the lookup. If no comment is found,
        // the method returns null instead of an empty DTO.
        Comment comment = taskManager.getCommentMsg(processInsId, taskId, CommentType.enumValue(type));
        if (null != comment) {
            // The comment's user id is passed as a username to load the author's details.
            UserDto userDto = taskUserService.getUserByUsername(comment.getUserId());
            return OpinionDtoBuilder.build(comment, userDto);
        }
        return null;
    }

    @Override
    public List<TaskData> listProcessTask(String processInsId) {
        List<TaskStatusBean> dataList = hiTaskInstDao.listByProcInsId(processInsId);
        // Passing null as the task filter loads every comment of the process instance, which are
        // then matched to the history rows.
        List<Comment> comments = taskManager.listCommentMsg(processInsId, null);
        List<TaskData> taskDatas = TaskDataBuilder.buildListByComments(dataList,comments);
        for (TaskData task:taskDatas) {
            // The hang time and active time come from the most recent lock record of each task.
            // Tasks that were never locked keep whatever the builder set.
            LockTask lockTask = lockTaskService.findLastLockTask(task.getTaskId());
            if (lockTask != null) {
                task.setHangTime(lockTask.getLockTime());
                task.setActiveTime(lockTask.getUnlockTime());
            }
            // 避免错误页面出现负责人为null
            if (StringUtils.equals("null", task.getTaskAssigin())) {
                task.setTaskAssigin(null);
            }
            if (StringUtils.equals("null", task.getTaskAssName())) {
                task.setTaskAssName(null);
            }
        }
        return taskDatas;
    }

    @Override
    public Integer todoTaskCount(String username) {
        UserDto userDto = taskUserService.getUserByUsername(username);
        Map<String,Object> params = Maps.newHashMap();
        // An admin flag of 1 leaves out the userId key, so the count covers all users. A user that
        // is not found, or any other flag value, limits the count to this username.
        if (userDto == null || userDto.getAdmin() != 1) {
            params.put("userId", username);
        }
        return ruTaskDao.queryTodoTaskCount(params);
    }

    @Override
    public Integer completeTaskCount(String username, Long startTime, Long endTime) {
        Map<String,Object> params = new HashMap<>();
        UserDto userDto = taskUserService.getUserByUsername(username);
        if (userDto == null || userDto.getAdmin() != 1) {
            params.put("userId", username);
        }
       // Epoch milliseconds are turned into date strings by SyvatecDateUtils. A null bound leaves
       // its key out, so that side of the range is open.
       if (startTime != null){
           params.put("startTime", SyvatecDateUtils.dateToStr(new Date(startTime)));
       }
        if (endTime != null){
            params.put("endTime", SyvatecDateUtils.dateToStr(new Date(endTime)));
        }
        return hiTaskInstDao.queryCompleteTaskCount(params);
    }

    @Override
    public Integer timeOutTaskCount(String username) {
        Map<String,Object> params = new HashMap<>();
        String userId = null;
        UserDto userDto = taskUserService.getUserByUsername(username);
        if (userDto == null || userDto.getAdmin() != 1) {
            params.put("userId", username);
        }
        return ruTaskDao.queryTimeOutTaskCount(params);
    }

    @Override
    public Integer claimTaskCount(String username) {
        Map<String, Object> params = new HashMap<>();
        // Claimable tasks are counted through the user's roles rather than the username; the role
        // list goes in under the roleRecordList key.
        List roleRecordList = taskUserService.getAllRolesByUserId(username);
        params.put("roleRecordList", roleRecordList);
        return ruTaskDao.queryClaimTaskCountByRoleId(params);
    }

    @Override
    public List<TaskLogDto> listTaskLogDto(String processInsId) {
        // The log is built from the instance's statistics rows and all of its comments, with no
        // task filter.
        List<StatisticsTask> statisticsTasks = statisticsTaskManager.listByProcInsId(processInsId);
        List<Comment> comments = taskManager.listCommentMsg(processInsId,null);
        return TaskLogDtoBulider.builderByTaskDataAndHiTaskAppoint(statisticsTasks,comments);
    }

}
