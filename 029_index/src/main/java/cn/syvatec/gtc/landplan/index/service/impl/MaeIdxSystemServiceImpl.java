/*
 * Serves the index-system category tree, adding DTO conversion and in-memory tree assembly on top
 * of the tree queries inherited from TreeServiceImpl. Subtree and leaf lookups filter on the
 * ISSHOW column and copy each entity into a MaeIdxSystemDTO. The tree methods then link those DTOs
 * by matching parentId to id through getChildTreeObjectsInner and recursionFn, changing
 * childrenList in place. Roots are chosen by one of two rules: getRootNodes keeps nodes whose
 * parent is absent from the list, and getRootNodesByParentId also accepts any blank parentId.
 * dataType chooses between two mapper queries in getSystemDataList.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.model.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxSystem;
import cn.syvatec.gtc.landplan.index.mapper.MaeIdxSystemMapper;
import cn.syvatec.gtc.landplan.index.service.interf.MaeIdxSystemService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 服务实现类
 * </p>
 */
@Service
public class MaeIdxSystemServiceImpl extends TreeServiceImpl<MaeIdxSystemMapper, MaeIdxSystem> implements MaeIdxSystemService {


    /**
     * 数据库类型
     */
    @Value("${datasource.dataType}")
    private String dataType;

    @Override
    public Integer findMaxSortByParentId(String parentId) {
        return baseMapper.findMaxSortByParentId(parentId);
    }

    @Override
    public Integer findMaxSortRoot() {
        return baseMapper.findMaxSortRoot();
    }

    /**
     * Returns the ids of the whole subtree that listAllStartWithId yields for id, with no extra
     * column filter.
     */
    @Override
    public List findNodeIdById(String id) {
        return listAllStartWithId(id, null).stream().map(MaeIdxSystem::getId).collect(Collectors.toList());
    }

    @Override
    public List<MaeIdxSystem> findDyXh(String pId, Long sort) {
        // The mapper reads its two parameters from this map by the keys "pid" and "sort".
        Map params = new HashMap<>();
        params.put("pid", pId);
        params.put("sort", sort);
        return baseMapper.findDyXh(params);
    }

    @Override
    public List getSystemDataList() {
        // Only the exact string "mysql" selects the MySQL query; any other value, including a
        // different case, uses the generic query.
        if (StringUtils.equals("mysql", dataType)) {
            return baseMapper.getSystemDataListForMysql();
        }
        return baseMapper.getSystemDataList();
    }

    @Override
    public List<MaeIdxSystem> initSysRootByCiId(String ciId) {
        return baseMapper.getSysRootByCiId(ciId);
    }

    @Override
    public List<MaeIdxSystem> findShowIndexSystemSortByParentId(String parentId) {
        return baseMapper.findShowIndexSystemSortByParentId(parentId);
    }

    @Override
    public List<MaeIdxSystemDTO> findIndexSystemRecursionByPidAndShow(String parentId, int show, String ywbs) {
        // Only a blank parentId is handled. It loads every row with the given ISSHOW and YWBS
        // values in ascending SORT order, while a non-blank parentId returns null rather than an
        // empty list.
        if (StringUtils.isBlank(parentId)) {
            ArrayList<MaeIdxSystemDTO> returnList = new ArrayList<>();
            List<MaeIdxSystem> maeIdxSystems = this.list(new QueryWrapper<MaeIdxSystem>().eq("ISSHOW", show).eq("YWBS", ywbs).orderByAsc("SORT"));
            ArrayList<MaeIdxSystemDTO> maeIdxSystemDTOS = new ArrayList<>();
            for (MaeIdxSystem system : maeIdxSystems) {
                MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
                BeanUtils.copyProperties(system, maeIdxSystemDTO);
                maeIdxSystemDTOS.add(maeIdxSystemDTO);
            }
            // Roots here are rows with a blank parentId or with a parent that is not among the
            // loaded rows.
            List<MaeIdxSystemDTO> rootNodes = getRootNodesByParentId(maeIdxSystemDTOS);

            // With no rows, the roots are empty and the empty flat list is returned. Roots can be
            // empty with rows present only when every row's parent is among them, and then the
            // rows come back flat and unnested.
            if (CollectionUtils.isNotEmpty(rootNodes)) {
                for (MaeIdxSystemDTO rootNode : rootNodes) {
                    List<MaeIdxSystemDTO> childTreeObjects = getChildTreeObjectsInner(maeIdxSystemDTOS, rootNode.getId());
                    rootNode.setChildrenList(childTreeObjects);
                    returnList.add(rootNode);
                }
            } else {
                returnList = maeIdxSystemDTOS;
            }

            return returnList;
        }
        return null;
    }

    @Override
    public List<MaeIdxSystemDTO> findAllIndexSystemListByPidAndShow(String parentId, int show) {
        ArrayList<MaeIdxSystemDTO> maeIdxSystemDTOS = new ArrayList<>();
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("ISSHOW", show);
        // ISSHOW is passed as a column filter, so only subtree rows with that show value appear.
        List<MaeIdxSystem> maeIdxSystemList = listAllStartWithId(parentId, paramMap);
        for (MaeIdxSystem system : maeIdxSystemList) {
            MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
            BeanUtils.copyProperties(system, maeIdxSystemDTO);
            maeIdxSystemDTOS.add(maeIdxSystemDTO);
        }
        return maeIdxSystemDTOS;
    }

    @Override
    public List<MaeIdxSystemDTO> findIndexSystemListTreeByPidAndShow(String parentId, int show) {
        ArrayList<MaeIdxSystemDTO> returnList = new ArrayList<>();
        List<MaeIdxSystemDTO> maeIdxSystemDTOS = findAllIndexSystemListByPidAndShow(parentId, show);
        // Unlike the root rule in findIndexSystemRecursionByPidAndShow, a blank parentId gets no
        // special case: a row is a root only when its parentId matches no id in the list.
        List<MaeIdxSystemDTO> rootNodes = getRootNodes(maeIdxSystemDTOS);
        for (MaeIdxSystemDTO rootNode : rootNodes) {
            List<MaeIdxSystemDTO> childTreeObjects = getChildTreeObjectsInner(maeIdxSystemDTOS, rootNode.getId());
            rootNode.setChildrenList(childTreeObjects);
            returnList.add(rootNode);
        }
        return returnList;
    }

    @Override
    public List<MaeIdxSystemDTO> findAllLeafNodeByPidAndShow(String parentId, int show) {
        ArrayList<MaeIdxSystemDTO> maeIdxSystemDtos = new ArrayList<>();
        HashMap<String, Object> paramMap = new HashMap<>(2);
        paramMap.put("ISSHOW", show);
        // The leaf lookup is inherited. Its rows are copied into DTOs in the same order.
        List<MaeIdxSystem> allLeafNodeByPidAndShow = getLeafNodesByParentId(parentId, paramMap);
        for (MaeIdxSystem system : allLeafNodeByPidAndShow) {
            MaeIdxSystemDTO maeIdxSystemDTO = new MaeIdxSystemDTO();
            BeanUtils.copyProperties(system, maeIdxSystemDTO);
            maeIdxSystemDtos.add(maeIdxSystemDTO);
        }
        return maeIdxSystemDtos;
    }

    /**
     * Returns the rows directly under parentId after filling their childrenList in place, so the
     * DTOs passed in become the tree nodes.
     */
    private List<MaeIdxSystemDTO> getChildTreeObjectsInner(List<MaeIdxSystemDTO> list, String parentId) {
        List<MaeIdxSystemDTO> returnList = new ArrayList<>();
        for (MaeIdxSystemDTO res : list) {
            if (StringUtils.equals(res.getParentId(), parentId)) {
                recursionFn(list, res);
                returnList.add(res);
            }

        }

        return returnList;
    }

    /**
     * Sets t's children and descends into all of them only if at least one child has children, so
     * a level of plain leaves keeps whatever childrenList it had. Cyclic parent links would make
     * this recurse without end.
     */
    private void recursionFn(List<MaeIdxSystemDTO> list, MaeIdxSystemDTO t) {
        List<MaeIdxSystemDTO> childrenList = getChildList(list, t);
        t.setChildrenList(childrenList);
        for (MaeIdxSystemDTO nextChild : childrenList) {
            if (hasChild(list, nextChild)) {
                for (MaeIdxSystemDTO node : childrenList) {
                    recursionFn(list, node);
                }
            }
        }
    }

    /**
     * A linear scan; a child is any row whose parentId equals t's id, and two nulls count as
     * equal.
     */
    private List<MaeIdxSystemDTO> getChildList(List<MaeIdxSystemDTO> list, MaeIdxSystemDTO t) {
        List<MaeIdxSystemDTO> childrenList = new ArrayList<>();
        for (MaeIdxSystemDTO child : list) {
            if (StringUtils.equals(child.getParentId(), t.getId())) {
                childrenList.add(child);
            }
        }
        return childrenList;
    }

    /**
     * One full getChildList pass per call.
     */
    private boolean hasChild(List<MaeIdxSystemDTO> list, MaeIdxSystemDTO t) {
        return getChildList(list, t).size() > 0 ? true : false;
    }

    private List<MaeIdxSystemDTO> getRootNodes(List<MaeIdxSystemDTO> treeNodesList) {
        List<MaeIdxSystemDTO> rootNodes = new ArrayList<>();
        for (MaeIdxSystemDTO n : treeNodesList) {
            if (rootNode(n, treeNodesList)) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    /**
     * For example, rows X (parent blank), Y (parent X) and Z (parent Q, with Q not loaded) give
     * roots X and Z in input order.
     */
    private List<MaeIdxSystemDTO> getRootNodesByParentId(List<MaeIdxSystemDTO> treeNodesList) {
        List<MaeIdxSystemDTO> rootNodes = new ArrayList<>();
        for (MaeIdxSystemDTO n : treeNodesList) {
            String parentId = n.getParentId();
            if (StringUtils.isBlank(parentId)) {
                rootNodes.add(n);
                continue;
            }
            boolean isParent = false;
            // The scan does not stop at the first match; any match only sets isParent.
            for (MaeIdxSystemDTO dto : treeNodesList) {
                String id = dto.getId();
                if (StringUtils.equals(parentId, id)) {
                    isParent = true;
                }
            }

            if (!isParent) {
                rootNodes.add(n);
            }
        }
        return rootNodes;
    }

    /**
     * Public, and also used by getRootNodes. Returns true when node's parentId equals no id in
     * treeNodesList, and a null parentId counts as a root unless some id is null.
     */
    public boolean rootNode(MaeIdxSystemDTO node, List<MaeIdxSystemDTO> treeNodesList) {
        boolean isRootNode = true;
        for (MaeIdxSystemDTO n : treeNodesList) {
            if (StringUtils.equals(node.getParentId(), n.getId())) {
                isRootNode = false;
                break;
            }
        }
        return isRootNode;
    }


}
