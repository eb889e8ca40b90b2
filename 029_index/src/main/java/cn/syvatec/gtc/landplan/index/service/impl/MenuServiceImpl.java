/*
 * Menu tree service: checkMenu and the two max-sort lookups pass straight to MenuMapper, while the
 * node and tree lookups come from TreeServiceImpl. getMenuAllNodesList finds a visible menu for a
 * business tag and builds the visible tree under it.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.model.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxMenu;
import cn.syvatec.gtc.landplan.index.mapper.MenuMapper;
import cn.syvatec.gtc.landplan.index.service.interf.MenuService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * 业务菜单表
 *
 */
@Service
public class MenuServiceImpl extends TreeServiceImpl<MenuMapper, MaeIdxMenu> implements MenuService {
    @Override
    public List checkMenu(Map map) {
        return baseMapper.checkMenu(map);
    }

    @Override
    public List<String> findNodeIdById(String id) {
        // Keeps only the ids of the menus that listAllStartWithId returns for id, passing null as
        // its second argument.
        return listAllStartWithId(id, null).stream().map(MaeIdxMenu::getId).collect(Collectors.toList());
    }

    @Override
    public Long findMaxSortByParentId(String parentId) {
        return baseMapper.findMaxSortByParentId(parentId);
    }

    @Override
    public Long findMaxRootSort() {
        return baseMapper.findMaxRootSort();
    }

    @Override
    public List<MaeIdxMenu> getMenuAllNodesList(String ywbs) {
        // The first visible row for the YWBS value is used as the root, and the tree below it is
        // filtered with ISSHOW = 1. With no such row, the method returns null rather than an empty
        // list.
        List<MaeIdxMenu> maeIdxMenuList = list(new QueryWrapper<MaeIdxMenu>().eq("YWBS", ywbs).eq("ISSHOW", 1));
        if (CollectionUtils.isNotEmpty(maeIdxMenuList)) {
            String rootId = maeIdxMenuList.get(0).getId();
            Map<String, Object> paramMap = new HashMap<>(1);
            paramMap.put("ISSHOW", 1);
            return treeByParentIdAndParamMap(rootId, paramMap);
        }
        return null;
    }
}
