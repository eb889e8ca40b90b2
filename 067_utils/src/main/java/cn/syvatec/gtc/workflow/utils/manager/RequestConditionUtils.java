package cn.syvatec.gtc.workflow.utils.manager;

import java.util.Map;

/**
 * SQL pieces built from the project extension columns (ProjectExtendConfigUtils).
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
}
