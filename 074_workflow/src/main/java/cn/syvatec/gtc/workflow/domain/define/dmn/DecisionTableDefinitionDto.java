/*
 * A decision table definition. Inputs and outputs are DecisionTableExpressionDto lists, rules are
 * a list of untyped maps, and the hit, collect and completeness indicators are strings.
 */
package cn.syvatec.gtc.workflow.domain.define.dmn;

import java.io.Serializable;
import java.util.List;
import java.util.Map;
import lombok.Data;

@Data
public class DecisionTableDefinitionDto implements Serializable {
    private String collectOperator;
    private String completenessIndicator;
    private String description;
    private String hitIndicator;
    private String id;
    private List<DecisionTableExpressionDto> inputExpressions;
    private String key;
    private String modelVersion;
    private String name;
    private List<DecisionTableExpressionDto> outputExpressions;
    private List<Map<String, Object>> rules;
}
