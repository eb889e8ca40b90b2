/*
 * Carries one nested field path together with the query conditions to apply under it, as produced
 * by NestedInfoBuilder; both fields stay null until set.
 */
package cn.syvatec.gtc.log.domain.es;

import java.util.List;

/**
 * @ Description：es 嵌套的字段信息
 */
public class NestedInfo {
    private String path;//嵌套字段名称
    private List<EsQueryCondition> esQueryConditionList;//查询条件
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public List<EsQueryCondition> getEsQueryConditionList() {
        return esQueryConditionList;
    }

    public void setEsQueryConditionList(List<EsQueryCondition> esQueryConditionList) {
        this.esQueryConditionList = esQueryConditionList;
    }
}
