/*
 * Serves index items as they relate to the index-system category tree. Item rows come from the
 * mapper, and category subtrees come from MaeIdxSystemService. getCurrentBasicIndicator builds a
 * flat list in which each category row is followed by copies of its items, and both
 * processedIndicatorDataList and getCurrentBasicIndicatorTree start from that list. The first
 * drops the leaf categories of a basic and a recommended system and moves their items up to those
 * leaves' parents. The second links the flat rows into a tree by matching parentId to id, setting
 * childrenList on the DTOs in place.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxitemSystemRel;
import cn.syvatec.gtc.landplan.index.mapper.MaeIdxItemSysRelMapper;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxItemSystemRelService;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxSystemService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class MaeIdxItemSysRelServiceImpl extends BaseServiceImpl<MaeIdxItemSysRelMapper, MaeIdxitemSystemRel> implements MaeIdxItemSystemRelService {

    /**
     * Supplies the category subtrees that item rows are matched against by sysId.
     */
    @Autowired
    private MaeIdxSystemService maeIdxSystemService;

    @Override
    public List findNodeIdById(String id) {
        return baseMapper.findNodeIdById(id);
    }

    @Override
    public List<MaeIdxSystemRelDTO> findMaeIdxSystemsRelItemsBySysId(String parentId) {

        // Loads every rel row with no filter; parentId limits only the categories, so rows whose
        // sysId lies outside that subtree are dropped by the nested match below.
        List<MaeIdxSystemRelDTO> relItems = baseMapper.findMaeIdxSystemsRelItemsBySysId();
        // The systemName returned here is stored as fullPath below; "/" is handed over as the
        // separator argument.
        List<MaeIdxSystem> maeIdxSystems = maeIdxSystemService.listAllStartWithIdAndConcatName(parentId, null, "/");
        ArrayList<MaeIdxSystemRelDTO> returnList = new ArrayList<>();
        // Output order is category order first, then mapper order within each category, and a rel
        // row that matches no category is omitted. The cost is categories times rel rows.
        for (MaeIdxSystem maeIdxSystem : maeIdxSystems) {
            for (MaeIdxSystemRelDTO relItem : relItems) {
                if (StringUtils.equals(maeIdxSystem.getId(), relItem.getSysId())) {
                    MaeIdxSystemRelDTO maeIdxSystemRelDTO = new MaeIdxSystemRelDTO();
                    // Works on a copy, so setting lev and fullPath leaves the mapper's DTOs as
                    // they were.
                    BeanUtils.copyProperties(relItem, maeIdxSystemRelDTO);
                    maeIdxSystemRelDTO.setLev(maeIdxSystem.getTreeLevel());
                    maeIdxSystemRelDTO.setFullPath(maeIdxSystem.getSystemName());
                    returnList.add(maeIdxSystemRelDTO);
                }
            }
        }
        return returnList;
    }

    @Override
    public List<MaeIdxSystemRelDTO> getCurrentBasicIndicator(String sysId) {
        // Item rows for sysId come from the mapper, and each one is attached only under the
        // category whose id equals its sysId.
        List<MaeIdxSystemRelDTO> basicIndicator = baseMapper.getCurrentBasicIndicator(sysId);
        //获取所有子分类
        List<MaeIdxSystem> maeIdxSystems = maeIdxSystemService.listAllStartWithId(sysId, null);
        //根据指标分类找到其规则
        ArrayList<MaeIdxSystemRelDTO> tempList = new ArrayList<>();
        // Each category in the subtree emits a synthetic row first, then its items. For example,
        // categories A and B with item a1 on A give [A, a1, B].
        for (MaeIdxSystem maeIdxSystem : maeIdxSystems) {
            //指标分类赋值
            MaeIdxSystemRelDTO systemRelDTO = new MaeIdxSystemRelDTO();
            systemRelDTO.setSysId(maeIdxSystem.getId());
            systemRelDTO.setId(maeIdxSystem.getId());
            systemRelDTO.setName(maeIdxSystem.getSystemName());
            systemRelDTO.setUnit("");
            // A root category with a blank parentId gets "0", so rootNode treats it as a root
            // unless some row has id "0".
            systemRelDTO.setParentId(
                    StringUtils.isBlank(maeIdxSystem.getParentId()) ? "0" : maeIdxSystem.getParentId());
            // Neutral filler values give category rows the same fields that item rows carry.
            systemRelDTO.setZdtype("0");
            systemRelDTO.setDm("");
            systemRelDTO.setPlanvalue(new BigDecimal("0"));
            systemRelDTO.setCheckrule("");
            systemRelDTO.setAttribute("");
            tempList.add(systemRelDTO);
            for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : basicIndicator) {
                if (StringUtils.equals(maeIdxSystem.getId(), maeIdxSystemRelDTO.getSysId())) {
                    //表明是一个dto是最底层rel
                    MaeIdxSystemRelDTO relDTO = new MaeIdxSystemRelDTO();
                    // Copied so that later reparenting or childrenList changes do not reach the
                    // mapper's objects.
                    BeanUtils.copyProperties(maeIdxSystemRelDTO, relDTO);
                    tempList.add(relDTO);
                }
            }
        }
        return tempList;
    }

    @Override
    public List<MaeIdxSystemRelDTO> processedIndicatorDataList(String sysId, String basicIndexSystemId, String recommendIndexSystemId) {
        // 1、根据类ID获取所有指标分类及其下的所有指标
        List<MaeIdxSystemRelDTO> maeIdxSystemRelDTOList = getCurrentBasicIndicator(sysId);

        // 查找指标系统下面的叶子节点集合(常规/推荐)
        List<MaeIdxSystemDTO> basicIndexSystemList = maeIdxSystemService.findAllLeafNodeByPidAndShow(basicIndexSystemId, 0);
        // Show value 0 is passed for both systems, and the two leaf lists are merged with the
        // basic leaves first.
        List<MaeIdxSystemDTO> recommendIndexSystemList = maeIdxSystemService.findAllLeafNodeByPidAndShow(recommendIndexSystemId, 0);

        // 推荐指标体系 和常见指标体系合并
        List<MaeIdxSystemDTO> basicAndRecommendIndexSystemList = new ArrayList<>();
        basicAndRecommendIndexSystemList.addAll(basicIndexSystemList);
        basicAndRecommendIndexSystemList.addAll(recommendIndexSystemList);

        // 收集常用指标体系 与推荐指标体系的叶子节点ID与父ID值
        List<String> idOfLeafNode = basicAndRecommendIndexSystemList.stream().map(MaeIdxSystemDTO::getId).collect(Collectors.toList());
        // Both lists are built from the same merged list in the same order, so equal indexes pair
        // a leaf with its own parent; the lookup below relies on this.
        List<String> parentIdOfLeafNode = basicAndRecommendIndexSystemList.stream().map(MaeIdxSystemDTO::getParentId).collect(Collectors.toList());

        // 根据常用指标体系和推荐指标体系的指标分类找到对应的指标
        List<MaeIdxSystemRelDTO> indexItemList = maeIdxSystemRelDTOList.stream().filter(obj -> CollectionUtils.containsAny(idOfLeafNode, obj.getParentId())).collect(Collectors.toList());
        // 收集所有指标ID
        List<String> indexItemIdList = indexItemList.stream().map(MaeIdxSystemRelDTO::getId).collect(Collectors.toList());
        // 指标ID和常用、推荐指标分类之间的关系对应关系
        HashMap<String, String> indexIdAndParentIdOfLeafNodeMap = new HashMap<>(parentIdOfLeafNode.size());
        for (MaeIdxSystemRelDTO indexItem : indexItemList) {
            // The index cannot be -1, because the filter kept only items whose parentId is in
            // idOfLeafNode. If a leaf id occurs twice, the first occurrence's parent is used.
            int i = idOfLeafNode.indexOf(indexItem.getParentId());
            indexIdAndParentIdOfLeafNodeMap.put(indexItem.getId(), parentIdOfLeafNode.get(i));
        }

        // 剔除原始集合种的常用指标和推荐指标体系
        for (MaeIdxSystemDTO basicIndexSystem : basicAndRecommendIndexSystemList) {
            // Drops every row whose id equals a leaf id, which removes the leaf category rows
            // themselves.
            maeIdxSystemRelDTOList.removeIf(s -> s.getId().equals(basicIndexSystem.getId()));
        }

        for (MaeIdxSystemRelDTO idxSystemRelDTO : maeIdxSystemRelDTOList) {
            // When a leaf's parentId is null or blank, its items get a null or blank map value.
            // They fail this test and keep the removed leaf's id as their parentId.
            if (StringUtils.isNotBlank(MapUtils.getString(indexIdAndParentIdOfLeafNodeMap, idxSystemRelDTO.getId()))) {
                String parentIdOfLeafNodeId = indexIdAndParentIdOfLeafNodeMap.get(idxSystemRelDTO.getId());
                idxSystemRelDTO.setParentId(parentIdOfLeafNodeId);
            }
        }
        // The list and its DTOs were created fresh by getCurrentBasicIndicator, so the removals
        // and reparenting here touch no shared data.
        return maeIdxSystemRelDTOList;
    }

    /**
     * Same assembly as getCurrentBasicIndicator, except that categories come from
     * listAllStartWithParentId and the item query receives parentId.
     */
    @Override
    public List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorByParentId(String parentId) {
        List<MaeIdxSystemRelDTO> basicIndicator = baseMapper.getCurrentBasicIndicator(parentId);
        //获取所有子分类
        List<MaeIdxSystem> maeIdxSystems = maeIdxSystemService.listAllStartWithParentId(parentId, null);
        //根据指标分类找到其规则
        ArrayList<MaeIdxSystemRelDTO> tempList = new ArrayList<>();
        for (MaeIdxSystem maeIdxSystem : maeIdxSystems) {
            //指标分类赋值
            MaeIdxSystemRelDTO systemRelDTO = new MaeIdxSystemRelDTO();
            systemRelDTO.setSysId(maeIdxSystem.getId());
            systemRelDTO.setId(maeIdxSystem.getId());
            systemRelDTO.setName(maeIdxSystem.getSystemName());
            systemRelDTO.setUnit("");
            systemRelDTO.setParentId(
                    StringUtils.isBlank(maeIdxSystem.getParentId()) ? "0" : maeIdxSystem.getParentId());
            systemRelDTO.setZdtype("0");
            systemRelDTO.setDm("");
            systemRelDTO.setPlanvalue(new BigDecimal("0"));
            systemRelDTO.setCheckrule("");
            systemRelDTO.setAttribute("");
            tempList.add(systemRelDTO);
            for (MaeIdxSystemRelDTO maeIdxSystemRelDTO : basicIndicator) {
                if (StringUtils.equals(maeIdxSystem.getId(), maeIdxSystemRelDTO.getSysId())) {
                    //表明是一个dto是最底层rel
                    MaeIdxSystemRelDTO relDTO = new MaeIdxSystemRelDTO();
                    BeanUtils.copyProperties(maeIdxSystemRelDTO, relDTO);
                    tempList.add(relDTO);
                }
            }
        }
        return tempList;
    }


    /**
     * Nests the getCurrentBasicIndicator rows: any row whose parentId matches no row id becomes a
     * root, and the rest hang beneath by parentId. For example, rows A (parent "0") and a1 (parent
     * A) give one root A with children [a1].
     */
    @Override
    public List<MaeIdxSystemRelDTO> getCurrentBasicIndicatorTree(String sysId) {
        ArrayList<MaeIdxSystemRelDTO> returnList = new ArrayList<>();
        List<MaeIdxSystemRelDTO> currentBasicIndicator = getCurrentBasicIndicator(sysId);
        List<MaeIdxSystemRelDTO> rootNodes = getRootNodes(currentBasicIndicator);
        for (MaeIdxSystemRelDTO rootNode : rootNodes) {
            List<MaeIdxSystemRelDTO> childTreeObjects = getChildTreeObjects(currentBasicIndicator, rootNode.getId());
            rootNode.setChildrenList(childTreeObjects);
            returnList.add(rootNode);
        }
        return returnList;
    }


    @Override
    public List<MaeIdxSystemRelDTO> getMaeIdxSystemRelDTOByItemIdsList(List<String> itemIds) {
        return baseMapper.getMaeIdxSystemRelDTOByItemIdsList(itemIds);
    }

    @Override
    public List<MaeIdxSystemRelDTO> getAllIndexRel() {
        return baseMapper.getAllIndexRel();
    }


    /**
     * Collects the rows whose parentId equals parentId and fills each one's childrenList
     * recursively. These are the same objects as in list, so they change in place.
     */
    private List<MaeIdxSystemRelDTO> getChildTreeObjects(List<MaeIdxSystemRelDTO> list, String parentId) {
        List<MaeIdxSystemRelDTO> returnList = new ArrayList<>();
        for (MaeIdxSystemRelDTO res : list) {
            if (StringUtils.equals(res.getParentId(), parentId)) {
                recursionFn(list, res);
                returnList.add(res);
            }

        }

        return returnList;
    }

    /**
     * Sets t's children, then descends into all of them only when at least one child has children
     * of its own. Otherwise the children's childrenList is left untouched. Each call replaces the
     * list, so the repeated passes give the same result. Parent links must not form a cycle, or
     * the recursion never ends.
     */
    private void recursionFn(List<MaeIdxSystemRelDTO> list, MaeIdxSystemRelDTO t) {
        List<MaeIdxSystemRelDTO> childrenList = getChildList(list, t);
        t.setChildrenList(childrenList);
        for (MaeIdxSystemRelDTO nextChild : childrenList) {
            if (hasChild(list, nextChild)) {
                for (MaeIdxSystemRelDTO node : childrenList) {
                    recursionFn(list, node);
                }
            }
        }
    }

    /**
     * A child is any row whose parentId equals t's id; StringUtils.equals also pairs a null
     * parentId with a null id.
     */
    private List<MaeIdxSystemRelDTO> getChildList(List<MaeIdxSystemRelDTO> list, MaeIdxSystemRelDTO t) {
        List<MaeIdxSystemRelDTO> childrenList = new ArrayList<>();
        for (MaeIdxSystemRelDTO child : list) {
            if (StringUtils.equals(child.getParentId(), t.getId())) {
                childrenList.add(child);
            }
        }
        return childrenList;
    }

    /**
     * Rescans the whole list through getChildList, so each check costs one full pass.
     */
    private boolean hasChild(List<MaeIdxSystemRelDTO> list, MaeIdxSystemRelDTO t) {
        return getChildList(list, t).size() > 0 ? true : false;
    }

    /**
     * Keeps the input order of the roots.
     */
    private List<MaeIdxSystemRelDTO> getRootNodes(List<MaeIdxSystemRelDTO> treeNodesList) {
        List<MaeIdxSystemRelDTO> rootNodes = new ArrayList<>();
        for (MaeIdxSystemRelDTO n : treeNodesList) {
            if (rootNode(n, treeNodesList)) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    /**
     * True when node's parentId equals no id in the list, so a parent outside the list and the "0"
     * given to category roots both count as roots. A null parentId is a root unless some row has a
     * null id.
     */
    public boolean rootNode(MaeIdxSystemRelDTO node, List<MaeIdxSystemRelDTO> treeNodesList) {
        boolean isRootNode = true;
        for (MaeIdxSystemRelDTO n : treeNodesList) {
            if (StringUtils.equals(node.getParentId(), n.getId())) {
                isRootNode = false;
                break;
            }
        }
        return isRootNode;
    }

}
