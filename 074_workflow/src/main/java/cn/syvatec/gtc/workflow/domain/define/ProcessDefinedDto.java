/*
 * A plain bean. suspended is a primitive boolean and reads false when absent, while version is an
 * Integer that may be null.
 */
package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import lombok.Data;

/**
 * A deployed process definition.
 */
@Data
public class ProcessDefinedDto implements Serializable {
    private String id;
    private String key;
    private String name;
    private String category;
    private Integer version;
    private String deploymentId;
    private String description;
    private String resourceName;
    private String diagramResourceName;
    private boolean suspended;
}
