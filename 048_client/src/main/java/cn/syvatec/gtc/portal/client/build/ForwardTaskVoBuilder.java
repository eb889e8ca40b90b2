/*
 * Copies a forward-task DTO into a new view object, carrying its activity id and name, process
 * definition id, task id and default user name.
 */
package cn.syvatec.gtc.portal.client.build;

import cn.syvatec.gtc.portal.client.vo.workflow.ForwardTaskVo;
import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;

public class ForwardTaskVoBuilder {
    /**
     * A null DTO throws NullPointerException at the first getter; no null check is made.
     */
    public static ForwardTaskVo build(ForwardTaskDto forwardTaskDto){
        ForwardTaskVo forwardTaskVo =new ForwardTaskVo();
        forwardTaskVo .setActivityId(forwardTaskDto.getActivityId())
                .setActivityName(forwardTaskDto.getActivityName())
                .setProcDefId(forwardTaskDto.getProcDefId())
                .setTaskId(forwardTaskDto.getTaskId());
        forwardTaskVo.setDefaultUserName(forwardTaskDto.getDefaultUserName());
        return forwardTaskVo;
    }
}
