/*
 * Result of a process operation: code, message, and the definition, instance and task involved.
 * Setters chain.
 */
package cn.syvatec.gtc.workflow.domain.common;

import java.io.Serializable;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@Accessors(chain = true)
public class ProcessOptResultDto implements Serializable {
    private Integer code;
    private String message;
    private String processDefName;
    private String processInsId;
    private String taskId;
    private String taskName;
}
