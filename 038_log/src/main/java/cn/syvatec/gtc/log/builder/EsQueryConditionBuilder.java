/*
 * Translates one caller-supplied log condition into an Elasticsearch query condition. It maps the
 * condition type onto an Elasticsearch query kind and shapes the value to suit that kind.
 */
package cn.syvatec.gtc.log.builder;

import cn.syvatec.gtc.log.domain.es.Constant;
import cn.syvatec.gtc.log.domain.es.EsQueryCondition;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import org.apache.commons.lang.StringUtils;

/**
 * @ Description：根据自定义模型QueryLogCondition  生成 EsQueryCondition queryCondition
 */
public class EsQueryConditionBuilder {
    /**
     * 根据自定义模型QueryLogCondition  生成 EsQueryCondition queryCondition
     * @param queryLogCondition
     * @return
     */
    public static EsQueryCondition build(QueryLogCondition queryLogCondition){
        EsQueryCondition esQueryCondition=new EsQueryCondition();
        // Both type and key must be non-blank, otherwise a RuntimeException aborts the build. A
        // type other than the three handled below passes this check but leaves type and value
        // unset on the result.
        if (!(StringUtils.isBlank(queryLogCondition.getType())) && !(StringUtils.isBlank(queryLogCondition.getKey()))){
            esQueryCondition.setKey(queryLogCondition.getKey());
            if (StringUtils.equals(queryLogCondition.getType(),Constant.EQUAL_QUERY)) {
                esQueryCondition.setType(Constant.TERM);
                esQueryCondition.setValue(queryLogCondition.getValue());
            } else if (StringUtils.equals(queryLogCondition.getType(), Constant.LIKE_QUERY)) {
                esQueryCondition.setType(Constant.WILDCARD);
                // Wraps the value for a contains match, so "abc" becomes "*abc*". A null value is
                // treated as empty, which leaves only the two asterisks.
                esQueryCondition.setValue("*".concat(StringUtils.defaultString(queryLogCondition.getValue())).concat("*"));
            } else if (StringUtils.equals(queryLogCondition.getType(), Constant.LIST_EQUAL_QUERY)) {
                esQueryCondition.setType(Constant.TERMS);
                esQueryCondition.setValue(queryLogCondition.getValue());
            }
        }else{
            throw new RuntimeException("queryLogCondition参数不正确");
        }
        return esQueryCondition;
    }
}
