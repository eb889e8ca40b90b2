/*
 * Carries one modeler case model as a serializable bean whose accessors come from Lombok @Data.
 */
package cn.syvatec.gtc.workflow.domain.rso;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

/**
 * A case (CMMN) model of the modeler as listed.
 */
@Data
public class CaseModel implements Serializable {
    private String id;
    private String name;
    private String key;
    private String description;
    private String createdBy;
    private String lastUpdatedBy;
    private Date lastUpdated;
    /**
     * latestVersion and version are primitives, so they read false and 0 when never set, while
     * modelType, an Integer, stays null.
     */
    private boolean latestVersion;
    private int version;
    private String comment;
    private Integer modelType;
    private String tenantId;
}
