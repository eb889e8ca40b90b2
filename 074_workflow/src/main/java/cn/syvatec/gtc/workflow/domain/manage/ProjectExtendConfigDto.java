package cn.syvatec.gtc.workflow.domain.manage;

import java.io.Serializable;
import lombok.Data;

/**
 * One extension column of projects: its column, alias and type.
 */
@Data
public class ProjectExtendConfigDto implements Serializable {
    private String id;
    private String columnName;
    private String columnAlias;
    private String columnType;
}
