/*
 * Describes one parameter mapping rule in which the ids and names of possibly several output
 * operations feed a single input operation. The mapping itself is kept as a content string,
 * alongside a rule explanation and a description. The accessors store and return references
 * without copying.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

import java.util.List;

/**
 * 功能描述：参数映射关系
 */
public class ParamRuleDto {

    private String id;//id
    /**
     * Kept apart from outOperatorNames; nothing here keeps the two lists the same length or order.
     */
    private List<String> outOperatorIds;//出参操作id
    private List<String> outOperatorNames;//出参操作名称
    /**
     * A single input operation, in contrast to the lists used on the output side.
     */
    private String inOperatorId;//入参操作id
    private String inOperatorName;//入参操作名称
    /**
     * Raw mapping content as a string; this class does not parse it.
     */
    private String content;//映射内容
    private String ruleContext;//规则说明
    private String desc;//规则描述

    public void setId(String id) {
        this.id = id;
    }

    public void setOutOperatorIds(List<String> outOperatorIds) {
        this.outOperatorIds = outOperatorIds;
    }

    public void setOutOperatorNames(List<String> outOperatorNames) {
        this.outOperatorNames = outOperatorNames;
    }

    public void setInOperatorId(String inOperatorId) {
        this.inOperatorId = inOperatorId;
    }

    public void setInOperatorName(String inOperatorName) {
        this.inOperatorName = inOperatorName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRuleContext(String ruleContext) {
        this.ruleContext = ruleContext;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public List<String> getOutOperatorIds() {
        return outOperatorIds;
    }

    public List<String> getOutOperatorNames() {
        return outOperatorNames;
    }

    public String getInOperatorId() {
        return inOperatorId;
    }

    public String getInOperatorName() {
        return inOperatorName;
    }

    public String getContent() {
        return content;
    }

    public String getRuleContext() {
        return ruleContext;
    }

    public String getDesc() {
        return desc;
    }
}
