/*
 * Declares services for OrCkItem records and their links to indicator items, system directories
 * and check rules. Lookups are keyed by a check rule id or a list of item ids. This is a
 * BaseService, not a TreeService, so the sort methods take no parent argument.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.base.BaseService;
import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrCkItem;

import java.util.List;
import java.util.Map;

/**
 * OrCkItem Service接口类
 */
public interface OrCkItemService extends BaseService<OrCkItem> {
    /**
     * Returns Integer, unlike the Long max sorts in ItemService and MenuService.
     */
    public Integer findMaxSort();

    public List<MaeIdxItem> idxItemList(String checkRuleId);

    /**
     * Takes no rule id, unlike idxItemList, so it is not scoped to one check rule.
     */
    public List idxItemDataList();

    /**
     * 动态修改排序
     */
    public List findDyXh(Integer sort);

    /**
     * 根据规划要素id获取关联的系统目录
     * @param orCkItemId
     * @return
     */
    List<Map<String,Object>> getOrCkItemRelSystemData(String orCkItemId);

    /**
     * 根据规划要素id获取绑定规则和规划要素是系统目录的集合的映射关系
     * @param orCkItemId
     * @return
     */
    List<Map<String, String>> getCkItemAndIdxSystemByCkItemId(List<String> orCkItemId);

    /**
     * 根据规划要素id获取绑定规则的映射关系
     * @param checkRuleId
     * @return
     */

    Map<String, List<Map<String, Object>>> getCheckRuleLeafNode(String checkRuleId);

    /**
     * Takes no argument, while getCheckRuleLeafNode needs a check rule id and groups its results
     * under String keys.
     */
    public List<Map<String, Object>> getCheckRuleRootNode();


    /**
     * 根据规划要素id获取绑定规则和规划要素的映射关系
     * @param checkRuleId
     * @return
     */
    List<CkItemRelMaeItems> getOrCkItemRelMaeItemData(String checkRuleId);

}
