package cn.syvatec.gtc.resource.domain.core;

import java.util.List;

/**
 * 树节点
 */
public interface TreeNode<T> {
    /**
     * @return 父节点
     */
    T getParent();

    /**
     * @return 子节点列表
     */
    List<T> getChildren();

    /**
     * @param index 下标
     * @return 子节点
     */
    T getChild(int index);

    /**
     * @return 在父节点中排第一的子节点
     */
    T getFirst();

    /**
     * @return 在父节点中排最后一的子节点
     */
    T getLast();

    /**
     * @return 子节点数目
     */
    int getChildrenCount();

    /**
     * @return 是否为根节点
     */
    boolean isRoot();

    /**
     * @return 是否有子节点
     */
    boolean hasChildren();
}
