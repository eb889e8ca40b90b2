package cn.syvatec.gtc.landplan.core.model.poiWord.tree;

import java.io.Serializable;
import java.util.List;

/**
 * Operations that link the nodes of a flat list by comparing parent ids with ids, all in memory.
 */
public interface TreeService<T extends BaseTreeObj<T, ID>, ID extends Serializable> {
    /**
     * 根据上级ID查找其下级
     *
     * @param list
     * @param parentId
     * @return
     */
    List<T> getChildTreeObjects(List<T> list, ID parentId);

    /**
     * 递归列表
     *
     * @param list
     * @param t
     */
    void recursionFn(List<T> list, T t);

    /**
     * 得到子节点列表
     *
     * @param list
     * @param t
     * @return
     */
    List<T> getChildList(List<T> list, T t);

    /**
     * 判断是否有子节点
     *
     * @param list
     * @param t
     * @return
     */
    boolean hasChild(List<T> list, T t);
}
