package cn.syvatec.gtc.workflow.manage.entity;

import lombok.Data;

import java.io.Serializable;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * A custom column of the process-instance extension table (ACT_ST_PRO_REL): name, alias, type, size, nullability.
 */
@Data
@Table(name = "ACT_PROJECT_EXTEND_CONFIG")
public class ProjectExtendConfigBean implements Serializable {
    @Id
    private String id;
    private String columnName;
    private String columnAlias;
    private String columnType;
    private Integer columnTypeSize;
    private Integer isNull;
    private String remark;
}
