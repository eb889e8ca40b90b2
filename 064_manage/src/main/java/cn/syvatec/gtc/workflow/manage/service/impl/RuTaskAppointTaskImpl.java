/*
 * Keeps runtime appointment records for workflow tasks and writes a matching history row for each
 * record it inserts. createAppointLog is the entry point: it looks up rows for the same process
 * instance, activity and assignee, then either inserts a plain row or groups rows under an
 * aggregate parent marked combine, and finally removes the appointing task's rows. Removing a
 * task's rows picks the child row when several share the task id, and drops the aggregate parent
 * once its last child goes. The two log-creating methods are synchronized on the service instance,
 * and every public method runs in a Spring transaction.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.enums.task.TaskAppointType;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskAppointDao;
import cn.syvatec.gtc.workflow.manage.dao.RuTaskAppointDao;
import cn.syvatec.gtc.workflow.manage.entity.HiTaskAppoint;
import cn.syvatec.gtc.workflow.manage.entity.RuTaskAppoint;
import cn.syvatec.gtc.workflow.manage.service.HiTaskAppointService;
import cn.syvatec.gtc.workflow.manage.service.RuTaskAppointService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.flowable.task.api.TaskInfo;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;

import tk.mybatis.mapper.entity.Example;

/**
 * @ClassName :  RuTaskAppointTaskImpl
 * @Function :  运行时任务授权
 */
@Service
@Transactional
public class RuTaskAppointTaskImpl implements RuTaskAppointService {

    @Autowired
    RuTaskAppointDao ruTaskAppointDao;
    @Autowired
    HiTaskAppointDao hiTaskAppointDao;
    @Autowired
    HiTaskAppointService hiTaskAppointService;

    /**
     * Returns every runtime row for that assignee at that activity, plain rows as well as
     * aggregate parents and their children.
     */
    @Override
    public List<RuTaskAppoint> findByProcessInsIdAndAppointedActivityIdAndUsername(String processInsId, String activityId, String appointedUserName) {
        Example example = new Example(RuTaskAppoint.class);
        example.setOrderByClause("appoint_date_ asc ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", processInsId);
        c.andEqualTo("activityId", activityId);
        c.andEqualTo("appointedUserName", appointedUserName);
        return ruTaskAppointDao.selectByExample(example);
    }

    /**
     * Only an aggregate row matches: combine true and no parentId. Children always carry a
     * parentId, and plain rows are inserted with combine false. Returns null when no aggregate
     * exists.
     */
    @Override
    public RuTaskAppoint findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(String processInsId, String activityId, String appointedUserName) {
        Example example = new Example(RuTaskAppoint.class);
        example.setOrderByClause("appoint_date_ asc ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", processInsId);
        c.andEqualTo("activityId", activityId);
        c.andEqualTo("appointedUserName", appointedUserName);
        c.andEqualTo("combine", true);
        c.andIsNull("parentId");
        return ruTaskAppointDao.selectOneByExample(example);
    }

    /**
     * Removes the runtime rows of one task and marks the matching history rows complete. If the
     * task has no runtime row, nothing is deleted or updated.
     */
    @Override
    public void deleteByProcessInsIdAndTaskId(String processInsId, String taskId) {
        Example example = new Example(RuTaskAppoint.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("processInsId", processInsId);
        c.andEqualTo("taskId", taskId);
        List<RuTaskAppoint> tempList = ruTaskAppointDao.selectByExample(example);

        RuTaskAppoint taskAppoint = null;
        if (tempList.size() == 1) {
            taskAppoint = tempList.get(0);
        } else if (tempList.size() == 0) {
            taskAppoint = null;
        } else {
            for (RuTaskAppoint temp : tempList) {
                if (!StringUtils.isEmpty(temp.getParentId())) {
                    taskAppoint = temp;
                    break;
                }
            }
        }
        // The history row is looked up by the chosen runtime row's key, because history rows are
        // built by copying runtime rows.
        HiTaskAppoint hiTaskAppoint = hiTaskAppointDao.selectByPrimaryKey(taskAppoint);
        Date now = new Date();
        if (null == taskAppoint) {
            return;
        }
        if (!StringUtils.isEmpty(taskAppoint.getParentId())) {
            List<RuTaskAppoint> taskAppoints = findByParentId(taskAppoint.getParentId());

            // This task is the aggregate's last child, so the aggregate itself is removed and its
            // history row closed.
            if (taskAppoints.size() == 1 && taskAppoints.get(0).getTaskId().equals(taskId)) {
                //删除父节点，并将父节点在历史数据中标记为完成
                ruTaskAppointDao.deleteByPrimaryKey(taskAppoint.getParentId());
                if (null != hiTaskAppoint && !StringUtils.isEmpty(hiTaskAppoint.getParentId())) {//更新历史数据中的父节点
                    HiTaskAppoint parentHi = hiTaskAppointDao.selectByPrimaryKey(hiTaskAppoint.getParentId());
                    parentHi.setComplete(true);
                    parentHi.setCompleteDate(now);
                    hiTaskAppointDao.updateByPrimaryKey(parentHi);
                }
            } else { //聚合节点下还有其他子节点时，只删除parentId不为空且taskId为指定值的记录
                // Keeps the aggregate row, which has the same task id, out of the delete. Example:
                // parent R1 and its copy C1 both have task T1 and R2 has task T2; deleting T1
                // leaves C1 and R2 under R1, so only C1 is deleted.
                c.andIsNotNull("parentId");
            }
        }

        // Uses the same example as the first query, narrowed only in the branch above.
        ruTaskAppointDao.deleteByExample(example);
        if (null != hiTaskAppoint) {
            hiTaskAppoint.setComplete(true);
            hiTaskAppoint.setCompleteDate(now);
            hiTaskAppointDao.updateByPrimaryKey(hiTaskAppoint);
        }
    }

    /**
     * Returns the children of one aggregate, oldest appointment first.
     */
    public List<RuTaskAppoint> findByParentId(String parentId) {
        Example example = new Example(RuTaskAppoint.class);
        example.setOrderByClause("appoint_date_ asc ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("parentId", parentId);
        return ruTaskAppointDao.selectByExample(example);
    }

    /**
     * 更新父节点状态， 关联子节点
     *
     * @param parentToUpdate
     * @param childToAdd
     */
    @Override
    public void changeParentStatusAndCreate(RuTaskAppoint parentToUpdate, List<RuTaskAppoint> childToAdd) {
        // The runtime parent is updated first. The history parent is then flagged combine under
        // the same id, and it has to exist at this point.
        ruTaskAppointDao.updateByPrimaryKeySelective(parentToUpdate);
        HiTaskAppoint parent = hiTaskAppointDao.selectByPrimaryKey(parentToUpdate.getId());
        parent.setCombine(true);
        hiTaskAppointDao.updateByPrimaryKey(parent);
        // Children go in as one batch insert. Each gets a history copy with complete false,
        // inserted as a second batch.
        ruTaskAppointDao.insertRuTaskList(childToAdd);
        List<HiTaskAppoint> hiTaskAppointsToAdd = new ArrayList<>();
        for (RuTaskAppoint temp : childToAdd) {
            HiTaskAppoint hiTaskAppoint = new HiTaskAppoint();
            BeanUtils.copyProperties(temp, hiTaskAppoint);
            hiTaskAppoint.setComplete(false);
            hiTaskAppointsToAdd.add(hiTaskAppoint);
        }
        hiTaskAppointDao.insertHiTaskList(hiTaskAppointsToAdd);
    }

    @Override
    public void insert(RuTaskAppoint ruTaskAppoint) {
        // Writes the runtime row and a history copy of it with the same property values.
        ruTaskAppointDao.insert(ruTaskAppoint);
        HiTaskAppoint hiTaskAppoint = new HiTaskAppoint();
        BeanUtils.copyProperties(ruTaskAppoint, hiTaskAppoint);
        hiTaskAppointDao.insert(hiTaskAppoint);
    }

    @Override
    public synchronized void createProcessInitLog(TaskEntityImpl firstTask) {
        // Builds a task holding only the first task's definition key, the fixed id "1" and the
        // init label as assignee and name. The first task's record then shows process start as its
        // appointer.
        TaskEntityImpl taskInfo = new TaskEntityImpl();
        taskInfo.setTaskDefinitionKey(firstTask.getTaskDefinitionKey());
        taskInfo.setId("1");
        taskInfo.setAssignee("流程初始化");
        taskInfo.setName("流程初始化");
        createAppointLog(firstTask, taskInfo, TaskAppointType.APPOINT.intValue());
    }

    @Override
    public synchronized void createAppointLog(TaskEntityImpl appointed, TaskInfo appoint, int type) {
        // Rows are matched by the appointed task's process instance, definition key and assignee.
        List<RuTaskAppoint> ruTaskAppointList = findByProcessInsIdAndAppointedActivityIdAndUsername(appointed.getProcessInstanceId(), appointed.getTaskDefinitionKey(), appointed.getAssignee());
        if (CollectionUtils.isEmpty(ruTaskAppointList)) {
            insert(createAppointRun(appointed, appoint, type, false, null));
        } else {
            RuTaskAppoint parent = findByProcessInsIdAndAppointedActivityIdAndUsernameAndParentIsNull(appointed.getProcessInstanceId(), appointed.getTaskDefinitionKey(), appointed.getAssignee());//聚合节点
            // A second appointment to the same assignee and activity promotes the existing row to
            // aggregate parent. Example: row R1 exists, so R1 gets combine true, a copy C1 with a
            // new UUID and parentId R1 is added, and the new row R2 is added with parentId R1.
            if (null == parent && ruTaskAppointList.size() == 1) {
                parent = ruTaskAppointList.get(0);
                parent.setCombine(true);
                RuTaskAppoint copyParent = new RuTaskAppoint();
                BeanUtils.copyProperties(parent, copyParent);
                copyParent.generateUUID();
                copyParent.setParentId(parent.getId());
                List<RuTaskAppoint> ruTaskAppointToAdd = new ArrayList<>();
                ruTaskAppointToAdd.add(copyParent);
                ruTaskAppointToAdd.add(createAppointRun(appointed, appoint, type, true, parent.getId()));
                changeParentStatusAndCreate(parent, ruTaskAppointToAdd);
            } else {
                // An aggregate already exists, so the new row becomes one more child under it.
                insert(createAppointRun(appointed, appoint, type, true, parent.getId()));//已有父节点，新增当前节点
            }
        }
        // After the appointed task is recorded, the appointing task's own rows are removed, which
        // also completes their history.
        removeAppointLog(appoint);
    }

    /**
     * When the task's row is a child and its aggregate still has other children, the aggregate row
     * is kept.
     */
    @Override
    public void removeAppointLog(TaskInfo appoint) {
        // Every call deletes the records of the given task.
        deleteByProcessInsIdAndTaskId(appoint.getProcessInstanceId(), appoint.getId());
    }

    /**
     * The appoint fields describe the appointing task and the remaining fields describe the
     * appointed task. The appointment date is set to the current time, and parentId is set only
     * when isCombine is true.
     */
    private RuTaskAppoint createAppointRun(TaskEntityImpl appointed, TaskInfo appoint, int type, boolean isCombine, String parentId) {
        RuTaskAppoint ruTaskAppoint = new RuTaskAppoint();
        ruTaskAppoint.setAppointActivityId(appoint.getTaskDefinitionKey());
        ruTaskAppoint.setAppointActivityName(appoint.getName());
        ruTaskAppoint.setAppointTaskId(appoint.getId());
        ruTaskAppoint.setActivityId(appointed.getTaskDefinitionKey());
        ruTaskAppoint.setActivityName(appointed.getName());
        ruTaskAppoint.setTaskId(appointed.getId());
        ruTaskAppoint.setAppointDate(new Date());
        ruTaskAppoint.setAppointType(type);
        ruTaskAppoint.setProcessInsId(appointed.getProcessInstanceId());
        ruTaskAppoint.setAppointedUserName(appointed.getAssignee());
        ruTaskAppoint.setAppointUserName(appoint.getAssignee());
        ruTaskAppoint.setCombine(isCombine);
        if (isCombine) ruTaskAppoint.setParentId(parentId);
        return ruTaskAppoint;
    }

    /**
     * @param activityId
     * @param appointedName
     * @param processIntId
     * @return 改签记录列表
     * @description 根据节点ID，改签用户，流程实例ID 查询改签记录
     */
    @Override
    public List<RuTaskAppoint> findByActivityIdAndAppointedNameAndProcessIntId(String activityId,
                                                                               String appointedName,
                                                                               String processIntId) {
        // Same filters as findByProcessInsIdAndAppointedActivityIdAndUsername, but the result has
        // no defined order.
        Example example = new Example(RuTaskAppoint.class);
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("activityId", activityId);
        c.andEqualTo("appointedUserName", appointedName);
        c.andEqualTo("processInsId", processIntId);
        return ruTaskAppointDao.selectByExample(example);
    }

}
