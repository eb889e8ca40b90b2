/*
 * Pairs a task id with a map of variable names to values.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class TaskVariable implements Serializable {
    private String taskId;
    private Map<String, Object> vars;
}
