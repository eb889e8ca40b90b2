/*
 * Builds the index tree that check-rule screens use and links check items to index systems.
 * idxItemDataList is the hub. It merges three sources into one flat list of maps keyed ID, NAME,
 * PARENT_ID and SORT: the mapper's tree rows, system nodes reached from related root systems, and
 * item-to-system relation rows. getCheckRuleRootNode and getCheckRuleLeafNode filter or walk that
 * list by PARENT_ID through the private recursion helpers. The other methods delegate to the
 * mapper or combine mapper rows with queries on the system and item services.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.OrCkItemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.model.CkItemRelMaeItems;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;
import cn.syvatec.gtc.landplan.index.entity.OrCkItem;
import cn.syvatec.gtc.landplan.index.mapper.OrCkItemIndexMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemSystemRelService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxSystemService;
import cn.syvatec.gtc.landplan.index.service.interf.OrCkItemService;
import cn.syvatec.gtc.landplan.index.service.interf.OrIdxCkRelService;

import com.baomidou.mybatisplus.core.conditions.Wrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class OrCkItemServiceImpl extends BaseServiceImpl<OrCkItemIndexMapper, OrCkItem> implements OrCkItemService {
    private static final Logger log = LoggerFactory.getLogger(OrCkItemServiceImpl.class);

    @Autowired
    MaeIdxItemSystemRelService maeIdxItemSystemRelService;

    @Autowired
    OrIdxCkRelService orIdxCkRelService;

    @Autowired
    MaeIdxSystemService indexSysService;

    @Autowired
    ItemService itemService;

    /**
     * Database type from configuration. idxItemDataList compares it with "mysql" to pick the
     * mapper query variant; any other value, null included, uses the default query.
     */
    @Value("${datasource.dataType}")
    private String dataType;

    @Override
    public Integer findMaxSort() {
        return baseMapper.findMaxSort();
    }

    @Override
    public List<MaeIdxItem> idxItemList(String id) {
        return baseMapper.idxItemList(id);
    }


    /**
     * <p>
     * 获取所有指标模型中的指标树数据
     * </p>
     *
     * @return 规则树数据
     */
    @Override
    public List idxItemDataList()  {
        // This empty list is replaced by one of the mapper results below, and the later addAll
        // calls append to whichever list the mapper returned.
        List<Map<String, Object>> returnList = new ArrayList<>();

        // 获取指标模型树信息
        if (StringUtils.equals("mysql",dataType)) {
            returnList = baseMapper.idxItemDataListForMysql();
        } else {
            returnList = baseMapper.idxItemDataList();
        }

        List<Map<String, Object>> tempList = new ArrayList<>();
        // 获取指标模型根节点系统
        List<String> indexSysIdList = orIdxCkRelService.findIndexSysIdByRel();

        for (String sysId : indexSysIdList) {
            // 获取模型根节点系统全部节点
            List<MaeIdxSystem> maeIdxSystems = indexSysService.listAllStartWithId(sysId, null);
            for (MaeIdxSystem maeIdxSystem : maeIdxSystems) {
                // Each system node is flattened into the same four-key map shape that the mapper
                // rows use, so all sources can be merged into one list.
                HashMap<String, Object> returnMap = new HashMap<>(4);
                returnMap.put("ID", maeIdxSystem.getId());
                returnMap.put("NAME", maeIdxSystem.getSystemName());
                returnMap.put("PARENT_ID", maeIdxSystem.getParentId());
                returnMap.put("SORT", maeIdxSystem.getSort());

                tempList.add(returnMap);
            }
        }

        // 获取指标节点信息（parent_id非空）
        List<Map<String, Object>> idxSystemsParentIdNotNullList = tempList.stream()
                .filter(obj -> StringUtils.isNotBlank(MapUtils.getString(obj, "PARENT_ID")))
                .collect(Collectors.toList());
        // Roots have a blank PARENT_ID and are dropped here. Their IDs still go into sysIdList, so
        // relations hung directly on a root are kept.
        returnList.addAll(idxSystemsParentIdNotNullList);

        // Collects the IDs of every gathered system node, roots included. A relation is attached
        // once for each matching entry, so a system ID that appears twice here yields duplicate
        // relation rows.
        List<String> sysIdList = tempList.stream()
                .map(obj -> MapUtils.getString(obj, "ID"))
                .collect(Collectors.toList());

        // 从节点系统表中获取叶子节点
        List<MaeIdxSystemRelDTO> allIndexRelList = maeIdxItemSystemRelService.getAllIndexRel();
        List<Map<String, Object>> remainList = new ArrayList<>();
        // This nested scan costs relations times system nodes. Each matching relation becomes a
        // leaf whose ID is the relation ID, not the index item ID; getCheckRuleLeafNode later
        // swaps in the item ID through a relation lookup.
        for (MaeIdxSystemRelDTO systemRelDTO : allIndexRelList) {
            for (String sysId : sysIdList) {
                if (StringUtils.equals(sysId, systemRelDTO.getSysId())) {
                    HashMap<String, Object> hashMap = new HashMap<>();

                    // RELID
                    hashMap.put("ID", systemRelDTO.getId());
                    // 系统节点名称
                    hashMap.put("NAME", systemRelDTO.getName());
                    // 系统节点ID
                    hashMap.put("PARENT_ID", systemRelDTO.getSysId());
                    // 序号
                    hashMap.put("SORT", systemRelDTO.getSort());

                    remainList.add(hashMap);
                }
            }
        }
        returnList.addAll(remainList);
        return returnList;
    }

    @Override
    public List findDyXh(Integer sort) {
        return baseMapper.findDyXh(sort);
    }

    /**
     * 获取规则项及其关联指标根节点下的子节点
     */
    @Override
    public List<Map<String, Object>> getOrCkItemRelSystemData(String planType) {
        //获取存在规则中的指标根节点
        Map<String, Object> params = new HashMap<>(1);
        params.put("planType",planType);
        List<OrCkItemDTO> orCkItemDTOS = baseMapper.getOrCkItemRelSystem(params);
        params = new HashMap<>(1);
        List<Map<String, Object>> mapList = new ArrayList<>();
        for(OrCkItemDTO orCkItemDTO : orCkItemDTOS){
            Map<String, Object> map = MapUtil.entityToMap(orCkItemDTO);
            QueryWrapper<MaeIdxSystem> queryWrapper = new QueryWrapper();
            queryWrapper.eq("PARENT_ID",orCkItemDTO.getSysId());
            List<MaeIdxSystem> maeIdxSystems = indexSysService.list(queryWrapper.orderByAsc(true,"SORT"));
            map.put("children",maeIdxSystems);
            mapList.add(map);
        }
        return mapList;
    }

    @Override
    public List<Map<String, String>> getCkItemAndIdxSystemByCkItemId(List<String> ckItemIdList) {
        // The ID list reaches the mapper inside a parameter map under the key ckItemIdList.
        Map<String,Object> paramMap = new HashMap<>(1);
        paramMap.put("ckItemIdList",ckItemIdList);
        return baseMapper.getCkItemAndIdxSystemByCkItemId(paramMap);
    }

    @Override
    public Map<String, List<Map<String, Object>>> getCheckRuleLeafNode(String parentId) {
        String name = "";
        List<Map<String, Object>> list = idxItemDataList();
        List<Map<String, Object>> rootNodeList = list.stream()
                .filter(map1 -> StringUtils.equals(MapUtils.getString(map1,"PARENT_ID"),"0"))
                .collect(Collectors.toList());
        HashMap<String, List<Map<String, Object>>> returnMap = new HashMap<>();
        for (Map<String, Object> map : rootNodeList) {
            String id = MapUtils.getString(map,"ID");
            if (StringUtils.equals(id,parentId)){
                name = MapUtils.getString(map,"NAME");
            }
        }
        List<Map<String, Object>> leafNodeList = new ArrayList<>();
        getChildTreeObjects(list, parentId, leafNodeList);

        // The maps are built fresh by idxItemDataList on each call, so overwriting ID in place
        // affects only this result. A leaf whose ID is not a relation ID, such as a system node
        // with no children, keeps its own ID.
        for (Map<String, Object> map : leafNodeList) {
            String relId = MapUtils.getString(map, "ID");
            MaeIdxitemSystemRel idxitemSystemRel = maeIdxItemSystemRelService.getById(relId);
           if (idxitemSystemRel != null){
               String idxId = idxitemSystemRel.getIdxId();
               map.put("ID",idxId);
           }

        }

        returnMap.put(name,leafNodeList);
        return returnMap;
    }

    @Override
    public List<Map<String, Object>> getCheckRuleRootNode() {
        List<Map<String, Object>> list = idxItemDataList();
        List<Map<String, Object>> collect = list.stream()
                .filter(map1 -> StringUtils.equals(MapUtils.getString(map1, "PARENT_ID"), "0"))
                .collect(Collectors.toList());
        return collect;
    }

    /** 根据规则项配置获取规则项与节点模型关系
     */
    @Override
    public List<CkItemRelMaeItems> getOrCkItemRelMaeItemData(String planType) {
        List<CkItemRelMaeItems> ckItemRelMaeItemsList = new ArrayList<>();
        if(StringUtils.isBlank(planType)){
            log.error("param planType is blank");
            return ckItemRelMaeItemsList;
        }
        //获取存在规则中的指标根节点
        Map<String, Object> params = new HashMap<>(1);
        params.put("planType",planType);
        List<OrCkItemDTO> orCkItemDTOS = baseMapper.getOrCkItemRelSystem(params);
        for (OrCkItemDTO orCkItemDTO : orCkItemDTOS) {
            CkItemRelMaeItems ckItemRelMaeItems = new CkItemRelMaeItems();
            ckItemRelMaeItems.setCkItemName(orCkItemDTO.getName());
            ckItemRelMaeItems.setCkItemId(orCkItemDTO.getId());
            // Items without a root system ID get an empty children list, never null.
            List<MaeIdxItemDTO> maeIdxItemDTOList = new ArrayList<>();
            if(StringUtils.isNotBlank(orCkItemDTO.getSysId())){
                 maeIdxItemDTOList =  itemService.IdxItemListByRootSysItemId(orCkItemDTO.getSysId());
            }
            ckItemRelMaeItems.setItemChildren(maeIdxItemDTOList);
            ckItemRelMaeItemsList.add(ckItemRelMaeItems);
        }
        return ckItemRelMaeItemsList;
    }








    /**
     * Starts the walk at each direct child of parentId. These direct children are only descended
     * into and never added themselves, so a child of parentId that has no children of its own does
     * not appear in leafNodeList.
     */
    private void getChildTreeObjects(List<Map<String, Object>> list, String parentId, List<Map<String, Object>> leafNodeList) {
        for ( Map<String, Object> map : list){
            if (StringUtils.equals(MapUtils.getString(map,"PARENT_ID"), parentId)){
                recursionFn(list, map, leafNodeList);
            }
        }
    }

    /**
     * 递归列表
     *
     * @param list      树数据
     * @param t         当前节点
     * @param leafNodeList 叶子节点
     */
    private void recursionFn(List<Map<String, Object>> list, Map<String, Object> t, List<Map<String, Object>> leafNodeList) {

        // 获取是否有子节点
        List<Map<String, Object>> childrenList = getChildList(list, t);

        // Depth-first: a child is added when hasChild finds nothing beneath it, and the recursion
        // into that child then returns at once. Each visit rescans the whole list, so the cost
        // grows with list size times node count.
        if (CollectionUtils.isNotEmpty(childrenList)) {
            for ( Map<String, Object> nextChild : childrenList ) {
                // 未找到子节点，说明已经到了叶子节点
                if (!hasChild(list, nextChild)){
                    leafNodeList.add(nextChild);
                }
                recursionFn(list, nextChild, leafNodeList);
            }
        }
    }

    /**
     * 判断是否存在子节点
     *
     * @param list 树数据
     * @param t    节点信息
     * @return true：存在、false：不存在
     */
    private boolean hasChild(List<Map<String, Object>> list, Map<String, Object> t) {
        return getChildList(list, t).size() > 0;
    }

    /**
     * 获取子节点列表
     *
     * @param list 树数据
     * @param t    节点信息
     * @return 子节点列表
     */
    private List<Map<String, Object>> getChildList(List<Map<String, Object>> list, Map<String, Object> t) {
        List<Map<String, Object>> childrenList = new ArrayList<>();
        for ( Map<String, Object> map : list ) {
            // PARENT_ID and ID are compared as strings through MapUtils.getString, so a node with
            // a null ID matches every row whose PARENT_ID is null.
            if (StringUtils.equals(MapUtils.getString(map,"PARENT_ID"), MapUtils.getString(t,"ID"))){
                childrenList.add(map);
            }
        }
        return childrenList;
    }
}
