package cn.syvatec.gtc.workflow.utils.entity;

import lombok.Data;

import java.io.Serializable;

import javax.persistence.Id;
import javax.persistence.Table;

/**
 * One extension column of projects/processes: the column name in the extension table, the alias
 * queries use for it and its database type.
 */
@Data
@Table(name = "ACT_PROJECT_EXTEND_CONFIG")
public class ProjectExtendConfigBean implements Serializable {
    @Id
    private String id;
    private String columnName;
    private String columnAlias;
    private String columnType;
}
