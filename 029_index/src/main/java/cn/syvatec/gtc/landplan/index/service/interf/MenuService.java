/*
 * Declares services for a MaeIdxMenu tree: checking the menu structure, finding node ids, getting
 * max sort values under a parent or at the root, and listing every node for a menu code.
 */
package cn.syvatec.gtc.landplan.index.service.interf;

import cn.syvatec.gtc.landplan.core.model.tree.TreeService;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxMenu;

import java.util.List;
import java.util.Map;

/**
 * 菜单
 */
public interface MenuService extends TreeService<MaeIdxMenu> {

    /**
     * 校验菜单结构
     * @param params
     * @return
     */
    public List checkMenu(Map params);

    /**
     * Returns String ids, while the sort lookups below return Long.
     */
    public List<String> findNodeIdById(String id);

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
    public Long findMaxRootSort();
    /**
     * 获取菜单树
     * @return
     */
    public List<MaeIdxMenu> getMenuAllNodesList(String menuCode);
}
