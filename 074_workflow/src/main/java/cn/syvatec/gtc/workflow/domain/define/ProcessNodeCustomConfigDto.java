package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * Custom properties of one activity of a process definition.
 */
@Data
public class ProcessNodeCustomConfigDto implements Serializable {
    private String id;
    private String processDefId;
    private String activityId;
    private String activityName;
    private java.util.HashMap<String, Object> properties;
}
