/*
 * Maps one row of the ACT_RE_PROCDEF table through javax.persistence annotations. Each field is
 * named after its column without the trailing underscore. Lombok @Data supplies the accessors.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;

/**
 * A row of the engine's process definition table.
 */
@Data
@Table(name = "ACT_RE_PROCDEF")
public class ReProcdef implements Serializable {
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "REV_")
    private Integer rev;
    @Column(name = "CATEGORY_")
    private String category;
    @Column(name = "NAME_")
    private String name;
    @Column(name = "KEY_")
    private String key;
    /**
     * VERSION_ is read into an Integer, so a null column stays null rather than becoming 0.
     */
    @Column(name = "VERSION_")
    private Integer version;
    /**
     * Holds the ID_ of the ACT_RE_DEPLOYMENT row that deployed this definition, which is the same
     * value as ReDeployment.id.
     */
    @Column(name = "DEPLOYMENT_ID_")
    private String deploymentId;
    @Column(name = "RESOURCE_NAME_")
    private String resourceName;
    @Column(name = "DGRM_RESOURCE_NAME_")
    private String dgrmResourceName;
    @Column(name = "DESCRIPTION_")
    private String description;
    @Column(name = "SUSPENSION_STATE_")
    private Integer suspensionState;
    @Column(name = "TENANT_ID_")
    private String tenantId;
}
