package cn.syvatec.gtc.workflow.manage.entity.processTaskTree;

import lombok.Data;

import java.io.Serializable;

/**
 * The number of tasks of one process definition (key) in one category.
 */
@Data
public class TaskCount implements Serializable {
    private String category;
    private String procDefKey;
    private Integer count;
}
