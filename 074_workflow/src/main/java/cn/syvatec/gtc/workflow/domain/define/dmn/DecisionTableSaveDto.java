/*
 * Save request for a decision table: the table, a comment, a Base64 image and two flags.
 */
package cn.syvatec.gtc.workflow.domain.define.dmn;

import java.io.Serializable;
import lombok.Data;

@Data
public class DecisionTableSaveDto implements Serializable {
    private String comment;
    private String decisionTableImageBase64;
    private DecisionTableDto decisionTableRepresentation;
    private boolean newVersion;
    private boolean reusable;
}
