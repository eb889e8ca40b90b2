/*
 * Flattens one mapping between an output parameter of one operation and an input parameter of
 * another into a single row of ids and display names, tied back to its rule by paramRuleId. Each
 * side repeats the same three levels: the operation, the root parameter definition, and the
 * parameter itself. Every field is a String, and the accessors only store and return them.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

/**
 * Unlike ParamRuleDto, which keeps its output operations in lists, each instance here names
 * exactly one output operation and one input operation.
 */
public class ParamRuleDetailDto {

    /**
     * Id of this row itself, separate from paramRuleId.
     */
    private String id;//id
    /**
     * The output side starts here. Each id is paired with a name field beside it, so a row carries
     * both without resolving anything.
     */
    private String outOperatorId;//出参操作id
    private String outOperatorName;//出参操作名称
    private String outRootParamId;//出参参数定义id
    private String outRootParamName;//出参参数定义名称
    private String outParamId;//出参参数id
    private String outParamName;//出参参数名称
    /**
     * The input side mirrors the output side field for field: operation, root definition, then
     * parameter, each as an id and a name.
     */
    private String inOperatorId;//入参操作id
    private String inOperatorName;//入参操作名称
    private String inRootParamId;//入参参数定义id
    private String inRootParamName;//入参参数定义名称
    private String inParamId;//入参参数id
    private String inParamName;//入参参数名称
    /**
     * Holds the id of the rule this row belongs to; nothing here checks that such a rule exists.
     */
    private String paramRuleId;//规则id

    public void setId(String id) {
        this.id = id;
    }

    public void setOutOperatorId(String outOperatorId) {
        this.outOperatorId = outOperatorId;
    }

    public void setOutOperatorName(String outOperatorName) {
        this.outOperatorName = outOperatorName;
    }

    public void setOutRootParamId(String outRootParamId) {
        this.outRootParamId = outRootParamId;
    }

    public void setOutRootParamName(String outRootParamName) {
        this.outRootParamName = outRootParamName;
    }

    public void setOutParamId(String outParamId) {
        this.outParamId = outParamId;
    }

    public void setOutParamName(String outParamName) {
        this.outParamName = outParamName;
    }

    public void setInOperatorId(String inOperatorId) {
        this.inOperatorId = inOperatorId;
    }

    public void setInOperatorName(String inOperatorName) {
        this.inOperatorName = inOperatorName;
    }

    public void setInRootParamId(String inRootParamId) {
        this.inRootParamId = inRootParamId;
    }

    public void setInRootParamName(String inRootParamName) {
        this.inRootParamName = inRootParamName;
    }

    public void setInParamId(String inParamId) {
        this.inParamId = inParamId;
    }

    public void setInParamName(String inParamName) {
        this.inParamName = inParamName;
    }

    public void setParamRuleId(String paramRuleId) {
        this.paramRuleId = paramRuleId;
    }

    public String getId() {
        return id;
    }

    public String getOutOperatorId() {
        return outOperatorId;
    }

    public String getOutOperatorName() {
        return outOperatorName;
    }

    public String getOutRootParamId() {
        return outRootParamId;
    }

    public String getOutRootParamName() {
        return outRootParamName;
    }

    public String getOutParamId() {
        return outParamId;
    }

    public String getOutParamName() {
        return outParamName;
    }

    public String getInOperatorId() {
        return inOperatorId;
    }

    public String getInOperatorName() {
        return inOperatorName;
    }

    public String getInRootParamId() {
        return inRootParamId;
    }

    public String getInRootParamName() {
        return inRootParamName;
    }

    public String getInParamId() {
        return inParamId;
    }

    public String getInParamName() {
        return inParamName;
    }

    public String getParamRuleId() {
        return paramRuleId;
    }
}
