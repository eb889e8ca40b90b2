package cn.syvatec.gtc.workflow.utils.manager;

import cn.syvatec.gtc.workflow.domain.common.RequestCondition;

import java.util.Map;

/**
 * SQL pieces built from the project extension columns (ProjectExtendConfigUtils), and the field and
 * judge of a request condition.
 */
public class RequestConditionUtils {

    /**
     * The extension columns of ACT_ST_PRO_REL as extra select items, each with its alias, e.g.
     * {@code , ACT_ST_PRO_REL.TEXT1 "landArea"}; empty when no extension is configured. Column
     * names and aliases come from the configuration table, not from a request.
     */
    public static String getCustomCloumnSql() {
        StringBuilder sql = new StringBuilder();
        for (Map.Entry<String, String> entry : ProjectExtendConfigUtils.ProjectExtendConfigMap.entrySet()) {
            sql.append(", ACT_ST_PRO_REL.").append(entry.getValue()).append(" \"").append(entry.getKey()).append("\" ");
        }
        return sql.toString();
    }

    /**
     * {field, judge} of a condition with a key and a non-empty value, else null. The key may end in "_"
     * and the judge (eq, in, like); an explicit requestJudge wins.
     */
    public static String[] fieldAndJudge(RequestCondition condition) {
        if (condition == null || condition.getRequestKey() == null || condition.getRequestValue() == null
                || "".equals(condition.getRequestValue())) {
            return null;
        }
        String key = condition.getRequestKey();
        String judge = condition.getRequestJudge();
        int index = key.lastIndexOf('_');
        if (index > 0) {
            if (judge == null) {
                judge = key.substring(index + 1);
            }
            key = key.substring(0, index);
        }
        return new String[]{key, judge};
    }
}
