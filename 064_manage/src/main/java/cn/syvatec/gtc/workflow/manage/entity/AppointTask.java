package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;

import org.flowable.task.api.TaskInfo;

/**
 * The hand-over that created a task: the user it was handed to, the task it came from and the
 * kind of hand-over (TaskAppointType).
 */
@Data
public class AppointTask implements Serializable {
    private String username;
    private TaskInfo taskInfo;
    private Integer type;
}
