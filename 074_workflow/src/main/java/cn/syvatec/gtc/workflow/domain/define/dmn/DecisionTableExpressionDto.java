/*
 * One input or output column of a decision table: label, variable and types, a list of entry
 * strings, and two flags.
 */
package cn.syvatec.gtc.workflow.domain.define.dmn;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DecisionTableExpressionDto implements Serializable {
    private List<String> entries;
    private String id;
    private String label;
    private String type;
    private String variableId;
    private String variableType;
    private boolean complexExpression;
    private boolean newVariable;
}
