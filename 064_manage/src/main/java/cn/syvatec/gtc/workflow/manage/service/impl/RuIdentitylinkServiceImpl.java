/*
 * Reads identity-link rows by task id, and deletes all links of a list of running tasks one row at
 * a time through RuIdentitylinkDao.
 */
package cn.syvatec.gtc.workflow.manage.service.impl;

import cn.syvatec.gtc.workflow.domain.manage.RuIdentitylink;
import cn.syvatec.gtc.workflow.manage.dao.RuIdentitylinkDao;
import cn.syvatec.gtc.workflow.manage.service.RuIdentitylinkService;

import java.util.List;

import org.flowable.task.api.Task;
import org.flowable.task.service.impl.persistence.entity.TaskEntityImpl;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RuIdentitylinkServiceImpl implements RuIdentitylinkService {
    @Autowired
    private RuIdentitylinkDao ruIdentitylinkDao;

    @Override
    public  List<RuIdentitylink> selectRuIdentitylinkByTaskId(String taskId) {
        return ruIdentitylinkDao.findRuIdentitylinkByTaskId(taskId);
    }

    @Override
    public void deleteRuIdentitylinkById( List<TaskEntityImpl> taskEntityList) {
        // A null or empty list does nothing. For each task, every link row found by its id is
        // deleted separately by that row's own id.
        if(taskEntityList!=null && taskEntityList.size()>0){
            for(Task actRuTask:taskEntityList) {
                List<RuIdentitylink> ruIdentitylinkList = ruIdentitylinkDao.findRuIdentitylinkByTaskId(actRuTask.getId());
                for (RuIdentitylink ruIdentitylink : ruIdentitylinkList) {
                    ruIdentitylinkDao.deleteById(ruIdentitylink.getId());
                }
            }
        }
    }
}
