/*
 * Keeps a per-task lock history in which the record with the highest SORT value and no unlock time
 * marks the task as locked. lockTask fills in the caller's entity and inserts it as the next
 * record unless the task is already locked. unlockTask closes the open record, and
 * findLastLockTask returns the latest record whatever its state. Every method loads all records
 * for the task in ascending sort order and reads the last one.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.manage.dao.LockTaskDao;
import cn.syvatec.gtc.workflow.manage.entity.LockTask;
import cn.syvatec.gtc.workflow.manage.manager.LockTaskService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class LockTaskServiceImpl implements LockTaskService {
    @Autowired
    private LockTaskDao lockTaskDao;

    @Override
    public void lockTask(LockTask lockTask){
        Example example = new Example(LockTask.class);
        example.setOrderByClause("SORT ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", lockTask.getTaskId());
        List<LockTask> list = lockTaskDao.selectByExample(example);
        LockTask last = CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1);
        if (last != null && last.getUnlockTime() == null) {
            // 已经锁定
            return;
        }
        // A lock time supplied by the caller is kept, and only a missing one defaults to now.
        if(lockTask.getLockTime() == null) {
            lockTask.setLockTime(new Date());
        }
        // Sort numbering starts at 1 and continues from the latest record, so after sorts 1 and 2
        // the new record gets 3.
        lockTask.setSort(
            last == null ? 1 : (last.getSort() + 1));
        // Any unlock fields the caller passed in are cleared so the inserted record starts out
        // open.
        lockTask.setUnlockUser(null);
        lockTask.setUnlockTime(null);
        lockTaskDao.insertSelective(lockTask);
    }

    /**
     * 任务解锁
     * @param taskId 任务ID
     * @param username 解锁人
     */
    @Override
    public void unlockTask(String taskId, String username){
        Example example = new Example(LockTask.class);
        example.setOrderByClause("SORT ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", taskId);
        List<LockTask> list = lockTaskDao.selectByExample(example);
        LockTask last = CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1);
        if (last != null && last.getUnlockTime() == null) {
            last.setUnlockTime(new Date());
            last.setUnlockUser(username);
            // A full update writes every column of the loaded record, not just the two changed
            // fields.
            lockTaskDao.updateByPrimaryKey(last);
        }
    }

    @Override
    public LockTask findLastLockTask(String taskId) {
        Example example = new Example(LockTask.class);
        example.setOrderByClause("SORT ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("taskId", taskId);
        List<LockTask> list = lockTaskDao.selectByExample(example);
        // Returns null when the task has no lock records, and otherwise returns the latest record
        // even if it has been unlocked.
        return CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1);
    }
}
