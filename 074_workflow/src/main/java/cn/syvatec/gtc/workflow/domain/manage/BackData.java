/*
 * A parallelBackType string plus process variables and task variables as separate name-to-value
 * maps.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Map;
import lombok.Data;

@Data
public class BackData implements Serializable {
    private String parallelBackType;
    private Map<String, Object> processVars;
    private Map<String, Object> taskVars;
}
