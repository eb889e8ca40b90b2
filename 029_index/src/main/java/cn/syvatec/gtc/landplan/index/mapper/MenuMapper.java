/*
 * MyBatis-Plus mapper for menu records that adds a duplicate check and maximum-sort lookups, per
 * parent and at root, used to order new entries.
 */
package cn.syvatec.gtc.landplan.index.mapper;

import cn.syvatec.gtc.landplan.index.entity.MaeIdxMenu;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;

import java.util.List;
import java.util.Map;

public interface MenuMapper extends BaseMapper<MaeIdxMenu> {
    //检查创建时菜单是否重复
    List checkMenu(Map paramMap);

    //根据父级目录查询当前目录下名称，获取最大排序
    Long findMaxSortByParentId(String id);

    //获取根目录最大排序
    Long findMaxRootSort();
}
