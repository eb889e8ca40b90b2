/*
 * Names the groups that alert rules belong to. Each group pairs a code and a label with the
 * ExporterEnum constant name that collects its metrics. listGroups supplies selector options in
 * declaration order, and enumValue resolves a stored code.
 */
package cn.syvatec.gtc.csc.deploy.domain.enums;

import cn.syvatec.gtc.csc.deploy.domain.dto.SelectorDTO;

import java.util.LinkedList;
import java.util.List;

public enum AlertRuleGroupEnum {

    NODE("node", "Node_exporter", "主机"),
    APPLICATON("application", "", "应用"),
    RABBITMQ("rabbitMq", "Rabbitmq_exporter", "rabbitMq消息队列"),
    ELASTICSEARCH("elasticsearch", "Elasticsearch_exporter", "elasticsearch"),
    REDIS("redis", "Redis_exporter", "redis"),
    ORACLE("oracle", "Oracle_exporter", "oracle数据库"),
    MYSQL("mysql", "Mysql_exporter", "mysql数据库"),
    PGSQL("postgressql", "Postgressql_exporter", "pgsql数据库"),
    THIRD_RESOURCE("thirdResource", "", "第三方监控");

    private String code;
    /**
     * Holds the exact ExporterEnum constant name, so ExporterEnum.enumValue(getExporter()) finds
     * it. APPLICATON and THIRD_RESOURCE hold an empty string, which that lookup turns into null.
     */
    private String exporter;
    private String name;

    private AlertRuleGroupEnum(String code, String exporter, String name) {
        this.code = code;
        this.exporter = exporter;
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public String getName() {
        return this.name;
    }

    public String getExporter() {
        return exporter;
    }

    /**
     * Returns a fresh list of all nine groups on each call, with the codes as option values and
     * the labels as names.
     */
    public static List<SelectorDTO> listGroups() {
        List<SelectorDTO> dtos = new LinkedList<>();
        AlertRuleGroupEnum[] enums = values();
        for (AlertRuleGroupEnum groupEnum : enums) {
            SelectorDTO dto = new SelectorDTO();
            dto.setName(groupEnum.getName()).setValue(groupEnum.getCode());
            dtos.add(dto);
        }
        return dtos;
    }

    /**
     * Returns null for an unknown or null code.
     */
    public static AlertRuleGroupEnum enumValue(String code) {
        AlertRuleGroupEnum[] enums = values();
        for (AlertRuleGroupEnum alertRuleGroupEnum : enums) {
            if (alertRuleGroupEnum.getCode().equals(code)) {
                return alertRuleGroupEnum;
            }
        }
        return null;
    }
}
