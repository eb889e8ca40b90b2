package cn.syvatec.gtc.workflow.domain.common;

import lombok.Data;

import java.io.Serializable;

/**
 * One condition of a task or process query: the key queried, how it is compared (requestJudge, a
 * QueryJudge value) and the value, a single value or a collection.
 */
@Data
public class RequestCondition implements Serializable {
    private String requestKey;
    private String requestJudge;
    private Object requestValue;
}
