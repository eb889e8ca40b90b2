/*
 * Declares the service contract for tree-shaped entities stored through MyBatis-Plus. Extending
 * IService supplies the generic persistence operations, and the methods added here fetch, filter
 * and delete records by parent id, id or dicKey, either as flat lists or as trees. T must extend
 * BaseTreeObj<T>, so each node's childrenList holds nodes of its own type. The last four methods
 * take a flat list as an argument: the same helpers the poiWord TreeService declares, here with
 * String ids.
 */
package cn.syvatec.gtc.landplan.core.model.tree;

import com.baomidou.mybatisplus.extension.service.IService;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * 服务类
 * </p>
 * @description  <树测结构实体服务层接口类>
 */
public interface TreeService<T extends BaseTreeObj<T>> extends IService<T> {

    <E> List<E> selectList(String queryId, Object params);

    List<T> listByParentId(String parentId);

    List<T> listByParentIdAndParamMap(String parentId, Map<String, Object> params);

    List<T> listAllStartWithId(String id, Map<String, Object> params);

    List<T> listAllStartWithParentId(String parentId, Map<String, Object> params);

    List<T> listAllStartWithIdAndConcatName(String id, Map<String, Object> params, String concatName);

    List<T> listByDicKey(String dicKey);

    T findByDicKey(String dicKey);

    List<T> listAllByDicKey(String dicKey);

    List<T> listAll();

    /**
     * 根节点：parent_id 不是任何一条记录 id 的记录
     */
    List<T> getRootList();

    /**
     * Unlike findByDicKey and listByDicKey, these take a whole set of keys in one call and return
     * maps with String keys.
     */
    Map<String,List<T>> findByDicKeySet(Set<String> dicKeySet);

    Map<String,T> findOneByDicKeySet(Set<String> dicKeySet);

    Map<String,List<T>> findSiblingByDicKeySet(Set<String> dicKeySet);

    List<T> treeByParentId(String parentId);

    List<T> treeByParentIdAndParamMap(String parentId, Map<String, Object> paramMap);

    List<T> treeByDicKey(String dicKey);

    List<T> getLeafNodesByDickey(String dickey, Map<String, Object> paramMap);

    List<T> getLeafNodesByParentId(String id, Map<String, Object> paramMap);

    List<T> treeByDicKeyExcludeSelf(String dicKey);

    /**
     * Declares a checked Exception, so every caller must catch or rethrow it.
     */
    void recursiveDelete(String id) throws Exception;

    boolean checkUniqueDicKey(String id, String dicKey);

    /**
     * 根据上级ID查找其下级
     *
     * @param list
     * @param parentId
     * @return
     */
    List<T> getChildTreeObjects(List<T> list, String parentId);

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
