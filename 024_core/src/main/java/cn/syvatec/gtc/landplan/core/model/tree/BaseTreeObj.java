/*
 * Base class for tree entities that carries each node's children and a level string beside the
 * persisted fields; @TableField(exist = false) tells MyBatis-Plus that neither field is a table
 * column.
 */
package cn.syvatec.gtc.landplan.core.model.tree;

import com.baomidou.mybatisplus.annotation.TableField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: <树结构实体类>
 */


public class BaseTreeObj<E> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 子节点
     */
    @TableField(exist = false)
    private List<E> childrenList = new ArrayList<E>();

    /**
     * 层级
     */
    @TableField(exist = false)
    private String treeLevel;

    public String getTreeLevel() {
        return treeLevel;
    }

    public void setTreeLevel(String treeLevel) {
        this.treeLevel = treeLevel;
    }

    public List<E> getChildrenList() {
        return childrenList;
    }

    public void setChildrenList(List<E> childrenList) {
        this.childrenList = childrenList;
    }
}
