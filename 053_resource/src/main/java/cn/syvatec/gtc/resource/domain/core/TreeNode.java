package cn.syvatec.gtc.resource.domain.core;

import java.util.List;

/**
 * @desp 树形结构
 */
public interface TreeNode<T> {

    /**
     * 父节点，当为根节点时，为null
     *
     * @return
     */
    T getParent();

    /**
     * 子节点，当为叶子节点时，为空集合
     *
     * @return
     */
    List<T> getChildren();

    /**
     * 第round个子节点
     *
     * @param round
     * @return
     */
    T getChild(int round);

    /**
     * 第一个子节点
     *
     * @return
     */
    T getFirst();

    /**
     * 最后一个子节点
     *
     * @return
     */
    T getLast();

    /**
     * 子节点数量
     *
     * @return
     */
    int getChildrenCount();

    /**
     * By the getParent contract, true exactly when the parent is null.
     */
    boolean isRoot();

    /**
     * False for leaves, whose getChildren returns an empty list rather than null.
     */
    boolean hasChildren();
}
