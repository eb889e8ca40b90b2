package cn.syvatec.gtc.workflow.manage.dao;

import java.util.Map;

/**
 * The statement of TaskExtendDao's sqlCustom calls: the text under "sql", whose #{name} marks are
 * bound to the other entries of the same map.
 */
public class SqlCustomProvider {

    public String sql(Map<String, Object> params) {
        return (String) params.get("sql");
    }
}
