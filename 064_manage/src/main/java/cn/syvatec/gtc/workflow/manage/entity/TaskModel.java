package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;

/**
 * A user task node added to a running process by a countersign: id, name, assignee, candidate
 * groups (comma list) and the priority, form key and category copied from the current task.
 */
@Data
public class TaskModel implements Serializable {
    private String id;
    private String name;
    private String assignee;
    private Integer priority;
    private String formKey;
    private String category;
    private String candidateGroups;
}
