/*
 * Describes one request or response parameter and, through children, its nested parameters, so a
 * json or array parameter can form a tree. The Swagger annotations only document each field for
 * API docs; required = true is not enforced at runtime. The accessors just store and return
 * values.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;

/**
 * 功能描述：参数对象
 */
public class ParamDto {

    @ApiModelProperty(value = "唯一id", required = true)
    private String id;//参数id
    @ApiModelProperty(value = "参数名称", required = true)
    private String name;//参数名称
    @ApiModelProperty(value = "参数描述", required = true)
    private String desc;//参数描述
    /**
     * Primitive boolean, so an unset value reads as false.
     */
    @ApiModelProperty(value = "是否必须", required = true)
    private boolean required;//是否必须
    /**
     * Boxed Integer, so null is possible besides the codes 0, 1 and 2 listed in the annotation;
     * nothing here checks the range.
     */
    @ApiModelProperty(value = "参数类型 （0：基础参数 1：array 2：json", required = true)
    private Integer type;//参数类型 （0：基础参数 1：array 2：json ）
    /**
     * Follows the same pattern as type: 0 for input, 1 for output, null if unset, and no range
     * check.
     */
    @ApiModelProperty(value = "参数来源（0：入参 1：出参 ）", required = true)
    private Integer source;//参数来源 （0：入参 1：出参 ）
    @ApiModelProperty(value = "父属性id", required = false)
    private String parentId;//父级id
    /**
     * Child parameters, typed as the same class; null when never set.
     */
    @ApiModelProperty(value = "子属性", required = false)
    private List<ParamDto> children;//children

    public ParamDto() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setSource(Integer source) {
        this.source = source;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setChildren(List<ParamDto> children) {
        this.children = children;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isRequired() {
        return required;
    }

    public Integer getType() {
        return type;
    }

    public Integer getSource() {
        return source;
    }

    public String getParentId() {
        return parentId;
    }

    public List<ParamDto> getChildren() {
        return children;
    }
}
