/*
 * Wraps a DecisionTableDefinitionDto with the table's id, key, name and version and its last
 * update; DecisionTableSaveDto nests this type.
 */
package cn.syvatec.gtc.workflow.domain.define.dmn;

import java.io.Serializable;
import java.util.Date;
import lombok.Data;

@Data
public class DecisionTableDto implements Serializable {
    private DecisionTableDefinitionDto decisionTableDefinition;
    private String description;
    private String id;
    private String key;
    private Date lastUpdated;
    private String lastUpdatedBy;
    private String name;
    private Integer version;
}
