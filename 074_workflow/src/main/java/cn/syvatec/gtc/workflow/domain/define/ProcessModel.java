/*
 * A flat bean joining the fields of Model, ModelStatus and ProcessDefineConfigDto. In it, modelKey
 * and modelComment take the place of Model's key and comment. The two role-id sets sit at the end.
 */
package cn.syvatec.gtc.workflow.domain.define;

import java.io.Serializable;
import java.util.Date;
import java.util.Set;
import lombok.Data;

/**
 * A process model with its status, the settings of its key and the roles that may start (fire) or view it.
 */
@Data
public class ProcessModel implements Serializable {
    private String id;
    private String name;
    private String modelKey;
    private String description;
    private String modelComment;
    private Date created;
    private String createdBy;
    private Date lastUpdated;
    private String lastUpdatedBy;
    /**
     * A primitive int, so a missing version reads 0 rather than null.
     */
    private int version;
    private Integer modelType;
    private String tenantId;
    private String modelStatusKey;
    private String modelStatusName;
    private String modelCategoryKey;
    private String modelCategoryName;
    private String configId;
    private String abbreviation;
    private String bgColor;
    private String formKey;
    private String startSettingId;
    private String startSettingName;
    private Integer sort;
    /**
     * These two are Integer counterparts of the booleans taskMerge and processClaim in
     * ProcessDefineConfigDto, so either may be null.
     */
    private Integer isTaskMerge;
    private Integer isProcessClaim;
    private Set<String> fireUserRoleIdList;
    private Set<String> viewUserRoleIdList;
}
