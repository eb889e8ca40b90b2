/*
 * Builds in-memory trees from a flat list of nodes linked by parent id, without any queries.
 * getChildTreeObjects picks the nodes under a given parent and, through recursionFn, sets each
 * node's childrenList using getChildList scans. hasChild and getAllRoot are checks derived from
 * the same list. Each lookup scans the full list, so building a tree takes repeated linear passes.
 */
package cn.syvatec.gtc.landplan.core.model.poiWord.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public abstract class TreeServiceImpl<T extends BaseTreeObj<T,ID>,ID extends Serializable> implements TreeService<T,ID> {

    /**
     * 根据上级ID查找其下级
     *
     * @param list
     * @param parentId
     * @return
     */
    public List<T> getChildTreeObjects(List<T> list, ID parentId) {
        List<T> returnList = new ArrayList<T>();
        for (Iterator<T> iterator = list.iterator(); iterator.hasNext(); ) {
            T res = iterator.next();
            // Objects.equals lets a null parentId select parentless nodes; for A(id 1, no parent),
            // B(id 2, parent 1) and C(id 3, parent 2), passing null returns [A], with A holding
            // [B] and B holding [C].
            if (Objects.equals(res.getParentId(), parentId)) {
                recursionFn(list, res);
                returnList.add(res);
            }
        }
        return returnList;
    }

    /**
     * 递归列表
     *
     * @param list
     * @param t
     */
    public void recursionFn(List<T> list, T t) {
        List<T> childsList = getChildList(list, t);
        t.setChildrenList(childsList);
        for (T nextChild : childsList) {
            // The children are descended into only when at least one of them has its own children;
            // otherwise they keep whatever childrenList they already had.
            if (hasChild(list, nextChild)) {
                for (Iterator<T> it = childsList.iterator(); it.hasNext(); ) {
                    T node = it.next();
                    recursionFn(list, node);
                }
            }
        }
    }

    /**
     * 得到子节点列表
     *
     * @param list
     * @param t
     * @return
     */
    public List<T> getChildList(List<T> list, T t) {
        List<T> childsList = new ArrayList<T>();
        for (Iterator<T> it = list.iterator(); it.hasNext(); ) {
            T child = it.next();
            if (Objects.equals(child.getParentId(), t.getId())) {
                childsList.add(child);
            }
        }
        return childsList;
    }

    /**
     * 判断是否有子节点
     *
     * @param list
     * @param t
     * @return
     */
    public boolean hasChild(List<T> list, T t) {
        return getChildList(list, t).size() > 0 ? true : false;
    }

    /**
     * 获取某一个列表的根节点
     * @param list
     * @return
     */
    public List<T> getAllRoot(List<T> list) {
        List<T> rootList = new ArrayList<T>();
        for (Iterator<T> iterator = list.iterator(); iterator.hasNext(); ) {
            T res = iterator.next();
            // Only a null parentId counts as root here; a parent id that points at no node in the
            // list does not.
            if (res.getParentId()==null) {
                rootList.add(res);
            }
        }
        return rootList;
    }
}
