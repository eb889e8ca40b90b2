/*
 * Records task assignments for a workflow process instance as history rows, read back by instance,
 * activity, assignee or task id, mostly in assignment-time order. createAppointLog is the main
 * write path: it looks up open rows for the same instance, activity and assignee and, when merging
 * is allowed, groups repeated assignments under one combined root row. createProcessInitLog feeds
 * that path a synthetic appointing task for a process's first task, and completeAppointLog later
 * marks all rows for a finished task as complete. Every read and write goes through the one DAO,
 * and the class-level transaction makes each public call commit or roll back as a unit.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskAppointDao;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * @description： 历史任务服务实现
 */
@Service
@Transactional
public class HiTaskAppointServiceImpl implements HiTaskAppointService {
    /**
     * Single data-access object used by every method; the Example criteria name entity properties,
     * while the order clauses name the appoint_date_ column directly.
     */
    @Autowired
    private HiTaskAppointDao hiTaskAppointDao;

    /**
     * @description：通过流程实例ID和环节ID和被指派人名称查询未完成的任务
     * @param：processInsId  流程实例ID
     * @param：appointActivityId  环节ID
     * @param：appointedUserName  被指派人名称
     * @return：List<HiTaskAppoint> 未完成的任务数据
     */
    @Override
    public List<HiTaskAppoint> findByProcessInsIdAndAppointedActivityIdAndUsername(String processInsId, String appointActivityId, String appointedUserName) {
        Example example = new Example(HiTaskAppoint.class);
        // 按照指派时间顺序排序
        example.setOrderByClause("appoint_date_ asc ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", processInsId);
        c.andEqualTo("activityId", appointActivityId);
        c.andEqualTo("appointedUserName", appointedUserName);
        // Only open rows match, so once completeAppointLog marks a row complete it no longer
        // triggers merging in createAppointLog.
        c.andEqualTo("complete",false);
        return hiTaskAppointDao.selectByExample(example);
    }

    /**
     * @description：通过流程实例ID和环节ID和被指派人名称查询已合并的父级任务
     * @param：processInsId  流程实例ID
     * @param：activityId  环节ID
     * @param：appointedUserName  被指派人名称
     * @return：HiTaskAppoint 合并后的父级任务
     */
    @Override
    public HiTaskAppoint findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(String processInsId, String activityId, String appointedUserName) {
        Example example = new Example(HiTaskAppoint.class);
        // 按照指派时间顺序排序
        example.setOrderByClause("appoint_date_ asc");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", processInsId);
        c.andEqualTo("activityId", activityId);
        c.andEqualTo("appointedUserName", appointedUserName);
        c.andEqualTo("combine", true);
        c.andIsNull("parentId");
        // Returns null when no combined root exists yet, and createAppointLog reads that as the
        // first merge for this instance, activity and assignee.
        return hiTaskAppointDao.selectOneByExample(example);
    }

    /**
     * @description：通过流程实例ID查询待办/已办任务
     * @param：proInsId 流程实例ID
     * @return：List<HiTaskAppoint> 待办/已办任务数据
     */
    @Override
    public List<HiTaskAppoint> queryTasksByProcessInsId(String proInsId) {
        Example example = new Example(HiTaskAppoint.class);
        // 按照指派时间顺序排序
        example.setOrderByClause("appoint_date_ asc");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", proInsId);
        // No completion or merge filter is applied, so open and completed rows, merge roots and
        // their children are all returned.
        return hiTaskAppointDao.selectByExample(example);
    }

    /**
     * @description：通过流程实例ID查询排除合并子任务后的待办/已办任务
     * @param：proInsId  流程实例ID
     * @return：List<HiTaskAppoint> 待办/已办任务数据
     */
    @Override
    public List<HiTaskAppoint> queryTasksExcludeSubTaskByProcessInsId(String proInsId) {
        Example example = new Example(HiTaskAppoint.class);
        // 按照指派时间顺序排序
        example.setOrderByClause("appoint_date_ asc");
        Example.Criteria c = example.createCriteria();
        // Criteria conditions are joined in order without parentheses, and AND binds tighter than
        // OR. The query reads (instance AND combine=false) OR (instance AND combine=true AND parentId
        // IS NULL), which is why the instance id is repeated and why merge children are left out.
        c.andEqualTo("processInsId", proInsId);
        // 排除子任务，未合并的任务
        c.andEqualTo("combine", false);
        // 父级任务
        c.orEqualTo("processInsId", proInsId);
        c.andEqualTo("combine", true);
        c.andIsNull("parentId");
        return hiTaskAppointDao.selectByExample(example);
    }

    /**
     * @description：新增历史任务数据
     * @param：hiTaskAppoint  历史任务对象
     * @return：void
     */
    @Override
    public void addTaskAppoint(HiTaskAppoint hiTaskAppoint) {
        // The selective insert leaves null fields out of the statement, so database defaults apply
        // to those columns.
        hiTaskAppointDao.insertSelective(hiTaskAppoint);
    }

    /**
     * @description：新增历史任务数据
     * @param：hiTaskAppointList  历史任务对象列表
     * @return：void
     */
    @Override
    public void addTaskAppointList(List<HiTaskAppoint> hiTaskAppointList) {
        hiTaskAppointDao.insertList(hiTaskAppointList);
    }

    /**
     * @description：更新历史任务数据
     * @param：hiTaskAppoint  历史任务对象
     * @return：void
     */
    @Override
    public void updateTaskAppoint(HiTaskAppoint hiTaskAppoint) {
        // Only non-null fields are written, so a partly filled entity changes just those columns;
        // the primary key must be set.
        this.hiTaskAppointDao.updateByPrimaryKeySelective(hiTaskAppoint);
    }

    /**
     * @description：删除历史任务数据
     * @param：Id  历史任务ID
     * @return：void
     */
    @Override
    public void deleteTaskAppoint(String Id) {
        this.hiTaskAppointDao.deleteByPrimaryKey(Id);
    }

    /**
     * @description：根据任务ID查询历史任务数据
     * @param：taskId  任务ID
     * @return：List<HiTaskAppoint> 待办/已办任务数据
     */
    @Override
    public List<HiTaskAppoint> findByTaskId(String taskId) {
        Example example = new Example(HiTaskAppoint.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", taskId);
        // A list is returned because several rows can share one task id, for example a merge root
        // and the copy of it made in createAppointLog.
        return hiTaskAppointDao.selectByExample(example);
    }

    /**
     * @description：创建任务指派日志
     * @param：appointed 被指派任务
     * @param：appoint 指派任务
     * @param：type 指派类型
     * @param：isAllowMerge 是否允许相同任务合并
     * @return：boolean 是否进行了合并
     */
    @Override
    public boolean createAppointLog(TaskEntityImpl appointed, TaskInfo appoint, int type,
                                    boolean isAllowMerge) {
        boolean isTaskMerge = false;
        // Whether any open rows exist for the appointed task's instance, activity and assignee
        // decides between merging and writing one plain record.
        List<HiTaskAppoint> hiTaskAppoints = this.findByProcessInsIdAndAppointedActivityIdAndUsername(appointed.getProcessInstanceId(),
                appointed.getTaskDefinitionKey(), appointed.getAssignee());
        // 环节允许合并
        if (isAllowMerge && !CollectionUtils.isEmpty(hiTaskAppoints)) {
            // True is returned whenever the merge path runs, whether it creates the root or reuses
            // an existing one.
            isTaskMerge = true;
            // 合并后父级
            HiTaskAppoint parent = this.findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(appointed.getProcessInstanceId(),
                    appointed.getTaskDefinitionKey(), appointed.getAssignee());
            // First merge for this instance, activity and assignee: the earliest open record becomes
            // the combined root (combine true, parentId null). A copy of it is inserted as its
            // first child, and the new record as the second child. Otherwise the new record is
            // attached under the root that was found.
            if (null == parent) {
                // 父级与子级
                parent = hiTaskAppoints.get(0);
                // Example: assignee u1 has one open row R at activity A. The next assignment finds
                // [R] and no root, so R is updated to combine=true and two rows are inserted: R's
                // copy with parentId=R.id and the new row with parentId=R.id. A third assignment
                // finds R as the root and inserts just one more child.
                parent.setCombine(true);
                HiTaskAppoint copyParent = new HiTaskAppoint();
                // copyProperties also copies the id, so generateUUID has to follow or the insert
                // would reuse the root's primary key.
                BeanUtils.copyProperties(parent, copyParent);
                copyParent.generateUUID();
                // The copy is taken after setCombine(true), so with a parent set it is excluded
                // from the root lookup and from queryTasksExcludeSubTaskByProcessInsId, and it
                // stands for the root's original assignment as a child.
                copyParent.setParentId(parent.getId());
                List<HiTaskAppoint> hiTaskAppointsToAdd = new ArrayList<>();
                hiTaskAppointsToAdd.add(copyParent);
                // 合并子任务
                hiTaskAppointsToAdd.add(createAppointRun(appointed, appoint, type, true, parent.getId()));
                // The root is updated before both children are inserted, all inside this method's
                // transaction.
                this.changeParentStatusAndCreate(parent, hiTaskAppointsToAdd);
            } else {
                // 作为子任务挂到已有父任务下
                this.addTaskAppoint(createAppointRun(appointed, appoint, type, true, parent.getId()));
            }
        } else {
            // Without merging the row gets combine=false and no parent, the shape
            // queryTasksExcludeSubTaskByProcessInsId keeps as a top-level entry.
            addTaskAppoint(createAppointRun(appointed, appoint, type, false, null));
        }
        return isTaskMerge;
    }

    /**
     * @description：针对流程初始化，增加一条日志
     * @param：firstTask 被指派的首个任务
     * @return：void
     */
    @Override
    public void createProcessInitLog(TaskEntityImpl firstTask) {
        // The appointing side is a synthetic task with only its definition key, a fixed id "1", an
        // assignee and a name set; these fill the appoint fields of the logged row.
        TaskEntityImpl taskInfo = new TaskEntityImpl();
        taskInfo.setTaskDefinitionKey(firstTask.getTaskDefinitionKey());
        taskInfo.setId("1");
        taskInfo.setAssignee("\u6d41\u7a0b\u521d\u59cb\u5316");
        taskInfo.setName("\u6d41\u7a0b\u521d\u59cb\u5316");
        // Merging is allowed here, so if open rows already exist for the first task's activity and
        // assignee, the init entry is merged with them.
        this.createAppointLog(firstTask, taskInfo, TaskAppointType.APPOINT.intValue(), true);
    }

    /**
     * @description：指派任务完成时，将对应的指派日志标记为已完成
     * @param：appoint 指派任务
     * @return：void
     */
    @Override
    public void completeAppointLog(TaskInfo appoint) {
        // Each row carrying this task id, including a merge root and its copy, is marked complete
        // and stamped with the current time.
        List<HiTaskAppoint> hiTaskAppointList = findByTaskId(appoint.getId());
        if (!CollectionUtils.isEmpty(hiTaskAppointList)) {
            hiTaskAppointList.forEach(hiTaskAppoint -> {
                hiTaskAppoint.setComplete(true);
                hiTaskAppoint.setCompleteDate(new Date());
                // updateByPrimaryKey writes every column, null ones included, unlike the selective
                // update used by updateTaskAppoint.
                hiTaskAppointDao.updateByPrimaryKey(hiTaskAppoint);
            });
        }
    }

    /**
     * @description：根据当前环节id查询前一个环节信息
     * @param：activityId  指派环节ID
     * @param：appointedName  被指派人名称
     * @param：processIntId  流程实例ID
     * @return：List<HiTaskAppoint> 指派任务信息
     */
    @Override
    public List<HiTaskAppoint> findBeforeNodeByActivityIdAndAppointedNameAndProcessIntId(String activityId,
                                                                                         String appointedName,
                                                                                         String processIntId) {
        Example example = new Example(RuTaskAppoint.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("appointActivityId", activityId);
        c.andEqualTo("appointedUserName", appointedName);
        c.andEqualTo("processInsId", processIntId);
        return hiTaskAppointDao.selectByExample(example);
    }

    /**
     * @description：创建一条指派信息
     * @param：appointed 被指派的任务
     * @param：appoint 指派的任务
     * @param：type 指派类型
     * @param：isCombine 是否任务合并
     * @param：parentId 合并后父级ID
     * @return：HiTaskAppoint
     */
    private HiTaskAppoint createAppointRun(TaskEntityImpl appointed, TaskInfo appoint, int type, boolean isCombine,
                                           String parentId) {
        HiTaskAppoint hiTaskAppoint = new HiTaskAppoint();
        hiTaskAppoint.setAppointActivityId(appoint.getTaskDefinitionKey());
        hiTaskAppoint.setAppointActivityName(appoint.getName());
        hiTaskAppoint.setAppointTaskId(appoint.getId());
        hiTaskAppoint.setActivityId(appointed.getTaskDefinitionKey());
        hiTaskAppoint.setActivityName(appointed.getName());
        hiTaskAppoint.setTaskId(appointed.getId());
        // This assignment time is what the appoint_date_ ordering sorts on, and so it decides
        // which open row becomes the merge root.
        hiTaskAppoint.setAppointDate(new Date());
        // 指派类型
        hiTaskAppoint.setAppointType(type);
        hiTaskAppoint.setProcessInsId(appointed.getProcessInstanceId());
        hiTaskAppoint.setAppointedUserName(appointed.getAssignee());
        hiTaskAppoint.setAppointUserName(appoint.getAssignee());
        hiTaskAppoint.setCombine(isCombine);
        hiTaskAppoint.setComplete(false);
        // parentId is stored only on combined rows; plain rows keep no parent whatever is passed
        // in.
        if (isCombine) {
            hiTaskAppoint.setParentId(parentId);
        }
        return hiTaskAppoint;
    }

    /**
     * @description：更新父级状态并新增多条数据（ID不一致）
     * @param：parent 父级信息
     * @param：hiTaskAppointsToAdd 待新增数据（父级副本+合并子级）
     * @return：void
     */
    private void changeParentStatusAndCreate(HiTaskAppoint parent, List<HiTaskAppoint> hiTaskAppointsToAdd) {
        this.hiTaskAppointDao.updateByPrimaryKeySelective(parent);
        this.hiTaskAppointDao.insertHiTaskList(hiTaskAppointsToAdd);
    }
}
