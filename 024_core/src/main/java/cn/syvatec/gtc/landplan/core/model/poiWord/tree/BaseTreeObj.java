/*
 * Generic tree node holding its own id, its parent's id and a list of child nodes of type T; ID
 * must be Serializable because the node itself is serialized. The child list starts empty, but the
 * setter replaces it as given, even with null.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树结构节点：id、上级id 和子节点
 */
public class BaseTreeObj<T, ID extends Serializable> implements Serializable {
    private static final long serialVersionUID = 1L;

    private ID id;

    private ID parentId;

    private List<T> childrenList = new ArrayList<T>();

    public ID getId() {
        return id;
    }

    public void setId(ID id) {
        this.id = id;
    }

    public ID getParentId() {
        return parentId;
    }

    public void setParentId(ID parentId) {
        this.parentId = parentId;
    }

    public List<T> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<T> childrenList) {
        this.childrenList = childrenList;
    }
}
