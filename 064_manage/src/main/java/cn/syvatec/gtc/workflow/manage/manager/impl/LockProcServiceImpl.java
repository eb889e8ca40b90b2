/*
 * Keeps, for each process instance, a history of lock records ordered by their SORT number, where
 * a latest record with no unlock time means the instance is currently locked. lockProc appends a
 * record with the next sort number unless the latest record is still open. unlockProc stamps the
 * unlock time and user onto that open record. Both methods read every record for the instance and
 * use the last one, so they depend on the ascending sort order.
 */
package cn.syvatec.gtc.workflow.manage.manager.impl;

import cn.syvatec.gtc.workflow.manage.builder.LockProcBuilder;
import cn.syvatec.gtc.workflow.manage.dao.LockProcDao;
import cn.syvatec.gtc.workflow.manage.entity.LockProc;
import cn.syvatec.gtc.workflow.manage.manager.LockProcService;

import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.CollectionUtils;

import tk.mybatis.mapper.entity.Example;

@Service
@Transactional(rollbackFor = Exception.class)
public class LockProcServiceImpl implements LockProcService {
    @Autowired
    private LockProcDao lockProcDao;

    @Override
    public void lockProc(String procInsId, String username) {
        Example example = new Example(LockProc.class);
        // Ascending order puts the record with the highest sort number last, and both methods
        // treat that record as the current state.
        example.setOrderByClause("SORT ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procId", procInsId);
        List<LockProc> list = lockProcDao.selectByExample(example);
        LockProc last = CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1);
        // If the latest record is still open, the instance is already locked, so repeated lock
        // calls add no duplicate record.
        if (last !=null && last.getUnlockTime() == null) {
            return;
        }
        // The first record gets sort 1, and later ones get the last sort plus one, so a last sort
        // of 3 gives 4.
        LockProc lockProc = LockProcBuilder.buildLockEntity(procInsId, last == null?1:(last.getSort() + 1), username);
        lockProcDao.insertSelective(lockProc);
    }

    @Override
    public void unlockProc(String procInsId, String username) {
        Example example = new Example(LockProc.class);
        example.setOrderByClause("SORT ASC ");
        Example.Criteria c = example.createCriteria();
        c.andEqualTo("procId", procInsId);
        List<LockProc> list = lockProcDao.selectByExample(example);
        LockProc last = CollectionUtils.isEmpty(list) ? null : list.get(list.size() - 1);
        // With no records, or a latest record already unlocked, the call changes nothing.
        if (last != null && last.getUnlockTime() == null) {
            last.setUnlockTime(new Date());
            last.setUnlockUser(username);
            lockProcDao.updateByPrimaryKeySelective(last);
        }
    }
}
