/*
 * Declares the service contract for MaeIdxItem indicator items, which extends TreeService so items
 * are handled as a tree. Items are looked up by system directory id (sysId) and returned either as
 * entities, as a DTO tree or as a flat DTO list for monitor tables. The contract also covers max
 * sort values under a parent or at the root, structure checks, and a list of linked map entries
 * that can be queried and deleted.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.model.tree.TreeService;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * MaeIdxItem Service接口类
 */
public interface ItemService extends TreeService<MaeIdxItem> {
    public List<String> findNodeIdById(String id);
    /**
     * Raw List, so callers must cast its elements themselves.
     */
    public List getItemNameById(String id);

    /**
     * 获取最大排序
     *
     * @param parentId
     * @return
     */
    public Long findMaxSortByParentId(String parentId);

    /**
     * 获取最大排序
     *
     * @return
     */
    public Long findMaxSortRoot();
    /**
     * The sort argument is an Integer, while the max-sort lookups above return Long, so a caller
     * passing one of those results must convert it.
     */
    public List findDyXh(String sysId, Integer sort);

    /**
     * 获取所有专题目录--专题指标关联
     * @return
     */
    public List<OrIdxCkRel> getItemByciid(String ciId);

    /**
     * 获取系统目录下所有的监测指标
     * @param sysId
     * @return
     */
    List<MaeIdxItem> getItemBysysid(String sysId);

    /**
     * reportTip:获取树形monitor
     */
    List<MaeIdxItem> getItemByDm(String sysId);


    /**
     * Takes no filter, unlike getItemBysysid and getItemByDm, which are scoped to one system id.
     */
    List<MaeIdxItem> getItemAllNodes();

    /**
     * 根据系统目录id获取目录下所有的监测指标DTO（树形结构）
     * @param sysId
     * @return
     */
    List<MaeIdxItemDTO> getItemsBySysId(String sysId);

    /**
     * 根据系统目录id获取返回指标id和名称
     * @param sysId
     * @return
     */
    List<Map<String,Object>> getItemNamesAndIds(String sysId);

    /**
     * 根据系统目录id获取目录下所有的监测指标DTO（一维数组）
     * @param sysId
     * @return
     */
    List<MaeIdxItemDTO> getItemsBySysIdForMonitorTable(String sysId);


    /**
     * 校验指标结构
     * @param params
     * @return
     */
    List checkItem(Map params);

    List getShowInMapList();

    /**
     * Takes an untyped Map of query parameters, and the keys it reads are decided by the
     * implementation.
     */
    List getLinkedMapList(Map params);
    List<MaeIdxItemDTO> IdxItemListByRootSysItemId(String sysItemId);
    /**
     * Removes one linked-map entry by id and returns nothing, so the caller gets no count or
     * status back.
     */
    void deleteLinkedMap(String id);

    /**
     * 根据父节点获取所有子节点
     * @param params
     * @return
     */
    List<MaeIdxItemDTO> listByParamap(HashMap<String, Object> params);
}
