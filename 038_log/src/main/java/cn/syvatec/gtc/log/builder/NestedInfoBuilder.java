/*
 * Groups a list of log conditions under one nested field path, converting each condition with
 * EsQueryConditionBuilder.
 */
package cn.syvatec.gtc.log.builder;

import cn.syvatec.gtc.log.domain.es.EsQueryCondition;
import cn.syvatec.gtc.log.domain.es.NestedInfo;
import cn.syvatec.gtc.sso.domain.dto.QueryLogCondition;

import com.google.common.collect.Lists;

import java.util.List;

import org.springframework.util.CollectionUtils;

/**
 * @ Description：根据自定义查询条件 QueryLogCondition list 生成某一个nestedFiled 下面的 NestedInfo
 */
public class NestedInfoBuilder {

    /**
     * 构建嵌套的字段信息
     *
     * @return
     */
    public static NestedInfo build(List<QueryLogCondition> queryLogConditionList, String path) {
        NestedInfo nestedInfo = new NestedInfo();
        // A null or empty list returns null rather than an empty NestedInfo, so callers must check
        // for null.
        if (CollectionUtils.isEmpty(queryLogConditionList)) {
            return null;
        }
        nestedInfo.setPath(path);
        List<EsQueryCondition> esQueryConditionList = Lists.newArrayList();
        for (QueryLogCondition queryLogCondition : queryLogConditionList) {
            // Conditions keep their input order. A single condition with a blank type or key
            // throws and aborts the whole build.
            esQueryConditionList.add(EsQueryConditionBuilder.build(queryLogCondition));
        }
        nestedInfo.setEsQueryConditionList(esQueryConditionList);

        return  nestedInfo;
    }
}
