/*
 * Maps one row of the ACT_RE_DEPLOYMENT table through javax.persistence @Table, @Id and @Column.
 * Each field takes its column's name without the trailing underscore.
 */
package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import java.util.Date;
import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;
import lombok.Data;

/**
 * A row of the engine's deployment table.
 */
@Data
@Table(name = "ACT_RE_DEPLOYMENT")
public class ReDeployment implements Serializable {
    /**
     * ID_ is the primary key, so id alone identifies a deployment row.
     */
    @Id
    @Column(name = "ID_")
    private String id;
    @Column(name = "NAME_")
    private String name;
    @Column(name = "CATEGORY_")
    private String category;
    @Column(name = "KEY_")
    private String key;
    @Column(name = "TENANT_ID_")
    private String tenantId;
    @Column(name = "DEPLOY_TIME_")
    private Date deployTime;
}
