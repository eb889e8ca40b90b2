/*
 * Copies the activity, process definition, task and default user name fields of a ForwardTaskDto
 * into a new ForwardTaskVo.
 */
package cn.syvatec.gtc.workflow.ui.builder.manage;

import cn.syvatec.gtc.workflow.domain.manage.ForwardTaskDto;
import cn.syvatec.gtc.workflow.ui.vo.manage.ForwardTaskVo;

public class ForwardTaskVoBuilder {

    /**
     * A null dto throws NullPointerException at the first getter.
     */
    public static ForwardTaskVo build(ForwardTaskDto dto) {
        ForwardTaskVo vo = new ForwardTaskVo();
        vo.setActivityId(dto.getActivityId())
                .setActivityName(dto.getActivityName())
                .setProcDefId(dto.getProcDefId())
                .setTaskId(dto.getTaskId());
        vo.setDefaultUserName(dto.getDefaultUserName());
        return vo;
    }
}
