/*
 * Running-task appointment row mapped to ACT_RU_TASK_APPOINT, using only the inherited columns.
 */
package cn.syvatec.gtc.workflow.manage.entity;

import java.io.Serializable;

import javax.persistence.Table;

/**
 * @desc 待办任务-指派
 *
 */
@Table(name = "ACT_RU_TASK_APPOINT")
public class RuTaskAppoint extends AbstractTaskAppoint implements Serializable {
    public RuTaskAppoint() {
        generateUUID();
    }
}
