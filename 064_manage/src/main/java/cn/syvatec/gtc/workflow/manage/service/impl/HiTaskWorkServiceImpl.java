/*
 * Looks up the history work record for a task id by delegating to its DAO; the service adds no
 * logic and declares no transaction of its own.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.HiTaskWorkData;
import cn.syvatec.gtc.workflow.manage.dao.HiTaskWorkDao;
import cn.syvatec.gtc.workflow.manage.service.HiTaskWorkService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @description： 历史待办服务实现
 */
@Service
public class HiTaskWorkServiceImpl implements HiTaskWorkService {
    @Autowired
    private HiTaskWorkDao hiTaskWorkDao;

    /**
     * @description：根据任务ID查询历史待办信息
     * @param：taskId  任务ID
     * @return：HiTaskWorkData 历史待办信息
     */
    @Override
    public HiTaskWorkData getByTaskId(String taskId) {
        // The DAO result is passed back unchanged.
        return hiTaskWorkDao.selectByTaskId(taskId);
    }
}
