/*
 * Serves the index item tree: most lookups pass straight to ItemMapper, tree walks are inherited
 * from TreeServiceImpl, and a few methods reshape rows for display. Several lookups run a MySQL
 * statement when datasource.dataType is exactly "mysql" and the default statement otherwise.
 * getItemNamesAndIds turns the digit count of each sort number into a name indent, and
 * listByParamap copies matching entities into DTOs.
 */
package cn.syvatec.gtc.landplan.index.service.impl;

import cn.syvatec.gtc.landplan.core.model.tree.TreeServiceImpl;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;
import cn.syvatec.gtc.landplan.index.entity.MaeIdxItem;
import cn.syvatec.gtc.landplan.index.entity.OrIdxCkRel;
import cn.syvatec.gtc.landplan.index.mapper.ItemMapper;
import cn.syvatec.gtc.landplan.index.service.interf.ItemService;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
public class ItemServiceImpl extends TreeServiceImpl<ItemMapper, MaeIdxItem> implements ItemService {

    @Value("${datasource.dataType}")
    private String dataType;

    /**
     * @param id
     * @return List<String>
     * @description id及子节点的id List
     */
    @Override
    public List<String> findNodeIdById(String id) {
        // Passes null as the second argument of the inherited walk and keeps only the ids, in the
        // order the walk returns them.
        return listAllStartWithId(id, null).stream().map(MaeIdxItem::getId).collect(Collectors.toList());
    }

    @Override
    public List getItemNameById(String id) {
        return baseMapper.getItemNameById(id);
    }

    @Override
    public Long findMaxSortByParentId(String parentId) {
        return baseMapper.findMaxSortByParentId(parentId);
    }

    @Override
    public Long findMaxSortRoot() {
        return baseMapper.findMaxSortRoot();
    }

    @Override
    public List findDyXh(String pId, Integer sort) {
        // A raw map whose keys "pid" and "sort" must match the names in the mapper statement.
        Map params = new HashMap();
        params.put("pid", pId);
        params.put("sort", sort);
        return baseMapper.findDyXh(params);
    }

    @Override
    public List<OrIdxCkRel> getItemByciid(String ciid) {
        return baseMapper.getItemByciid(ciid);
    }

    @Override
    public List<MaeIdxItem> getItemBysysid(String sysid) {
        // Any dataType other than "mysql", null included, falls through to the default statement.
        if (StringUtils.equals("mysql", dataType)) {
            return baseMapper.getItemBysysidForMysql(sysid);
        }
        return baseMapper.getItemBysysid(sysid);
    }

    @Override
    public List<MaeIdxItem> getItemByDm(String name) {
        return baseMapper.getItemByDm(name);
    }

    @Override
    public List<MaeIdxItem> getItemAllNodes() {
        return listAllStartWithParentId(null, null);
    }

    @Override
    public List<MaeIdxItemDTO> getItemsBySysId(String sysId) {
        List<MaeIdxItemDTO> maeIdxItemDTOS = baseMapper.getItemsBySysId(sysId);
        for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOS) {
            // Every returned DTO gets the parent id "0", so all rows share one parent regardless
            // of their stored hierarchy.
            maeIdxItemDTO.setParentId("0");
        }
        return maeIdxItemDTOS;
    }

    /**
     * 获取id及其子节点的id与按层级缩进的名称
     *
     * @param id
     * @return
     */
    @Override
    public List<Map<String, Object>> getItemNamesAndIds(String id) {
        List<MaeIdxItem> maeIdxItems = listAllStartWithId(id, null);
        ArrayList<Map<String, Object>> returnList = new ArrayList<>(maeIdxItems.size());
        for (MaeIdxItem maeIdxItem : maeIdxItems) {
            HashMap<String, Object> returnMap = new HashMap<>(2);
            returnMap.put("id", maeIdxItem.getId());
            //按排序号长度确定名称缩进层级
            int length = String.valueOf(maeIdxItem.getSort()).length();
            String name = maeIdxItem.getName();
            if (length == 12) {
                returnMap.put("name", "        |- " + name);
            } else if (length == 14) {
                returnMap.put("name", "                |- " + name);
            } else if (length == 16) {
                returnMap.put("name", "                        |- " + name);
            } else if (length == 18) {
                returnMap.put("name", "                                |- " + name);
            } else {
                returnMap.put("name", name);
            }
            returnList.add(returnMap);
        }
        return returnList;
    }

    @Override
    public List<MaeIdxItemDTO> getItemsBySysIdForMonitorTable(String sysId) {
        return baseMapper.getItemsBySysIdForMonitorTable(sysId);
    }

    @Override
    public List checkItem(Map map) {
        return baseMapper.checkItem(map);
    }

    @Override
    public List getShowInMapList() {
        if (StringUtils.equals("mysql", dataType)) {
            return baseMapper.getShowInMapListForMysql();
        }
        return baseMapper.getShowInMapList();
    }

    @Override
    public List getLinkedMapList(Map param) {
        return baseMapper.getLinkedMapList(param);
    }

    @Override
    public List<MaeIdxItemDTO> IdxItemListByRootSysItemId(String sysItemId) {
        Map params = new HashMap(1);
        params.put("sysItemId", sysItemId);
        return baseMapper.IdxItemListByRootSysItemId(params);
    }

    @Override
    public void deleteLinkedMap(String id) {
        if (StringUtils.isNotBlank(id)) {
            // A null or blank id skips the delete without any error.
            baseMapper.deleteLinkedMap(id);
        }
    }

    /**
     * @Description 按名称模糊查询编码不为空的指标项
     *
     * @param paramMap
     * @return  java.util.List
     */
    @Override
    public List<MaeIdxItemDTO> listByParamap(HashMap<String, Object> paramMap) {
        // This reads with the older commons-collections MapUtils, and the key is the upper-case
        // "NAME".
        String name = MapUtils.getString(paramMap, "NAME");
        QueryWrapper<MaeIdxItem> objectQueryWrapper = new QueryWrapper<>();
        objectQueryWrapper.like("NAME", name);
        // Matches NAME anywhere in the column, and only rows whose DM column is not null.
        objectQueryWrapper.isNotNull("DM");
        List<MaeIdxItem> maeIdxItems = baseMapper.selectList(objectQueryWrapper);
        if (CollectionUtils.isNotEmpty(maeIdxItems)) {
            ArrayList<MaeIdxItemDTO> objects = new ArrayList<>(maeIdxItems.size());
            for (MaeIdxItem maeIdxItem : maeIdxItems) {
                MaeIdxItemDTO maeIdxItemDTO = new MaeIdxItemDTO();
                BeanUtils.copyProperties(maeIdxItem,maeIdxItemDTO);
                objects.add(maeIdxItemDTO);
            }
            return objects;
        }

        // No match returns null rather than an empty list, so callers must check for null.
        return null;
    }


}
