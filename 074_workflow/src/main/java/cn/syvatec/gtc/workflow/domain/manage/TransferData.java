/*
 * Bundles an assignee with process-level and task-level variable maps, both declared as raw Maps.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class TransferData implements Serializable {
    private String assignee;
    private Map processVars;
    private Map taskVars;
}
