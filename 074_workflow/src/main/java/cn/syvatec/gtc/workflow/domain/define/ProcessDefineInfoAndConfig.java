/*
 * A flat bean whose first fields match ProcessDefinedDto and whose later fields match
 * ProcessDefineConfigDto, so one row carries a deployed definition together with its key's
 * settings.
 */
package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import java.util.Set;
import lombok.Data;

/**
 * A process definition with the settings of its key and the roles that may start it.
 */
@Data
public class ProcessDefineInfoAndConfig implements Serializable {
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
    /**
     * Id of the settings row, kept separate from id, which belongs to the definition.
     */
    private String configId;
    private String processDefKey;
    private String abbreviation;
    private String bgColor;
    private String formKey;
    private String startSettingId;
    private String startSettingName;
    private Integer sort;
    /**
     * An Integer here, where ProcessDefineConfigDto uses a boolean, so this value may be null.
     */
    private Integer isTaskMerge;
    private Integer isProcessClaim;
    private String userRoleIds;
    private Set<String> userRoleIdList;
}
