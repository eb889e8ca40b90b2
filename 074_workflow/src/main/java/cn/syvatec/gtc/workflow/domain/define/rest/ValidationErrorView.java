/*
 * A flat bean that says where a problem sits (definition, activity, XML line and column), what it
 * is, and which validator set reported it. The line and column are primitive ints, so they read 0
 * when absent.
 */
package cn.syvatec.gtc.workflow.domain.define.rest;

import java.io.Serializable;
import lombok.Data;

/**
 * One problem found when validating a process model.
 */
@Data
public class ValidationErrorView implements Serializable {
    private String validatorSetName;
    private String problem;
    private String defaultDescription;
    private String processDefinitionId;
    private String processDefinitionName;
    private int xmlLineNumber;
    private int xmlColumnNumber;
    private String activityId;
    private String activityName;
    private boolean warning;
    private String key;
}
