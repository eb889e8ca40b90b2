/*
 * Describes one node in a tree of parameter-definition links. Each node has its own id, key, type
 * and label, an id tying it to a root definition, ids for its parent, and a children list of the
 * same type. Nothing here builds or walks the tree, so callers keep parentId and children
 * consistent.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

import java.util.List;

/**
 * 功能描述：参数关联关系
 */
public class ParamDefineLinkDto {

    private String id;//参数id

    private String key;//属性key

    private String type;//类型

    /**
     * Spelled lable in the field and its accessors, so bean-based JSON uses that name too.
     */
    private String lable;//名称

    private String rootId;//定义id

    private String parentDefineId;//父级id

    private String parentId;//父级对象id

    /**
     * Recursive list of the same type; it is null rather than empty when not set, so code walking
     * the tree must check for null.
     */
    private List<ParamDefineLinkDto> children;//children

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getType() {
        return type;
    }

    public String getLable() {
        return lable;
    }

    public String getRootId() {
        return rootId;
    }

    public String getParentDefineId() {
        return parentDefineId;
    }

    public String getParentId() {
        return parentId;
    }

    public List<ParamDefineLinkDto> getChildren() {
        return children;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setRootId(String rootId) {
        this.rootId = rootId;
    }

    public void setParentDefineId(String parentDefineId) {
        this.parentDefineId = parentDefineId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setChildren(List<ParamDefineLinkDto> children) {
        this.children = children;
    }
}
