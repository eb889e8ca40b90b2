/*
 * One log filter made of a key, a value and a match type. Setters return this, so a condition can
 * be built in one chained expression.
 */
package cn.syvatec.gtc.sso.domain.dto;

import java.io.Serializable;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * 日志查询条件：key 字段，value 值，type 匹配方式（equal、like、list_equal）
 */
@Data
@Accessors(chain = true)
public class QueryLogCondition implements Serializable {
    private String key;
    private String value;
    private String type;
}
