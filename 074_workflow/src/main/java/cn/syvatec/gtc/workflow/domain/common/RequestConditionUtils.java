package cn.syvatec.gtc.workflow.domain.common;

import java.util.List;

/**
 * Looks up request conditions by key.
 */
public final class RequestConditionUtils {

    private RequestConditionUtils() {
    }

    /**
     * The first condition whose requestKey equals the key, or null.
     */
    public static RequestCondition getByKey(String key, List<RequestCondition> requestConditions) {
        if (key == null || requestConditions == null) {
            return null;
        }
        for (RequestCondition condition : requestConditions) {
            if (condition != null && key.equals(condition.getRequestKey())) {
                return condition;
            }
        }
        return null;
    }
}
