/*
 * Builds the data-quality check report for a project. It finds the index item coded sjzl_check,
 * loads all of its descendant items, and sorts them into levels by code length: 2, 3 or 4
 * characters. For each 4-character leaf it queries the project's check records, stores them as a
 * table and records their number on the item. restructItemList then rolls those counts up by code
 * prefix, so each 3-character item sums its leaves and each 2-character item sums its children.
 * The returned map holds the flattened item list and the per-leaf tables; it is empty when the
 * sjzl_check item is not found.
 */
package cn.syvatec.gtc.landplan.examine.service.impl;

import cn.syvatec.gtc.landplan.core.base.BaseServiceImpl;
import cn.syvatec.gtc.landplan.examine.common.domain.dto.SSjJcjgDTO;
import cn.syvatec.gtc.landplan.examine.entity.SSjJcjg;
import cn.syvatec.gtc.landplan.examine.mapper.SSjJcjgMapper;
import cn.syvatec.gtc.landplan.examine.service.interf.ISSjJcjgService;
import cn.syvatec.gtc.landplan.index.common.client.ItemClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxItemDTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SSjJcjgServiceImpl extends BaseServiceImpl<SSjJcjgMapper, SSjJcjg> implements ISSjJcjgService {
    @Autowired
    ItemClient itemClient;

    /**
     * 获取数据质量的检测分析结果
     *
     * @param projectId
     * @return
     */
    @Override
    public HashMap<String, Object> findJcjgList(String projectId) {
        // Both keys are added only when the sjzl_check item exists, so callers must handle an
        // empty map.
        HashMap<String, Object> returnMap = new HashMap<>(2);
        MaeIdxItemDTO maeIdxItemDTO = itemClient.getMaeIdxItemByDm("sjzl_check");
        if (Objects.nonNull(maeIdxItemDTO)) {
            String pId = maeIdxItemDTO.getId();
            //存放每个类型数据表信息
            List<Map<String, Object>> mapList = new ArrayList<>();
            //获取分类
            List<MaeIdxItemDTO> maeIdxItemDTOList = itemClient.recursionItemListByParentId(pId);
            List<MaeIdxItemDTO> maeIdxItemDTOList_level01 = new ArrayList<>();
            List<MaeIdxItemDTO> maeIdxItemDTOList_level02 = new ArrayList<>();
            List<MaeIdxItemDTO> maeIdxItemDTOList_level03 = new ArrayList<>();

            if (CollectionUtils.isNotEmpty(maeIdxItemDTOList)) {
                // Codes whose length is not 2, 3 or 4 fall into no level list and are therefore
                // dropped from the restructured item list.
                maeIdxItemDTOList.stream().forEach(maeIdxItemDTO1 -> {
                    //三级类
                    if (maeIdxItemDTO1.getDm().length() == 4) {
                        Map param = new HashMap();
                        param.put("xmbh", projectId);
                        param.put("jclx", maeIdxItemDTO1.getDm());
                        //获取具体数据内容
                        List<SSjJcjgDTO> sSjJcjgDTOS = baseMapper.jcjgList(param);
                        //获取相应检查项个数
                        maeIdxItemDTO1.setCount(sSjJcjgDTOS.size());
                        //返回结果组装
                        Map<String, Object> map = new HashMap<>(3);
                        map.put("maeIdxItem", maeIdxItemDTO1);
                        map.put("jcjgList", sSjJcjgDTOS);

                        mapList.add(map);
                        // Leaves are collected in the order the client returned them, which
                        // matches the order of the tables in mapList.
                        maeIdxItemDTOList_level03.add(maeIdxItemDTO1);
                        //二级类
                    } else if (maeIdxItemDTO1.getDm().length() == 3) {
                        maeIdxItemDTOList_level02.add(maeIdxItemDTO1);
                        //一级类
                    } else if (maeIdxItemDTO1.getDm().length() == 2) {
                        maeIdxItemDTOList_level01.add(maeIdxItemDTO1);
                    }
                });
                // 重构itemList
                maeIdxItemDTOList = this.restructItemList(maeIdxItemDTOList_level01, maeIdxItemDTOList_level02, maeIdxItemDTOList_level03);
            }
            // 返回结果
            returnMap.put("maeIdxItemDTOList", maeIdxItemDTOList);
            returnMap.put("tableList", mapList);
        }
        return returnMap;
    }

    /**
     * 重构itemList
     *
     * @param maeIdxItemDTOList_level01
     * @param maeIdxItemDTOList_level02
     * @param maeIdxItemDTOList_level03
     * @return
     */
    private List<MaeIdxItemDTO> restructItemList(List<MaeIdxItemDTO> maeIdxItemDTOList_level01, List<MaeIdxItemDTO> maeIdxItemDTOList_level02, List<MaeIdxItemDTO> maeIdxItemDTOList_level03) {
        // 存放最终重构后的结果
        List<MaeIdxItemDTO> maeIdxItemDTOS = new ArrayList<>();
        // level01循环
        for (MaeIdxItemDTO maeIdxItemDTO : maeIdxItemDTOList_level01) {
            // 记录一级数据量
            long count_01 = 0;
            // 判断数据是否合理
            if (StringUtils.isNotBlank(maeIdxItemDTO.getDm())) {
                // Children are matched by code prefix, not by parent id. For example, with level-1
                // "01", level-2 "011" and "012", and leaves "0111" (2), "0112" (3) and "0121" (1),
                // "011" gets 5, "012" gets 1 and "01" gets 6.
                String dm_01 = maeIdxItemDTO.getDm();
                // level02循环
                for (MaeIdxItemDTO idxItemDTO : maeIdxItemDTOList_level02) {
                    // 二级数据量
                    long count_02 = 0;
                    // 判断合理性
                    if (StringUtils.isNotBlank(idxItemDTO.getDm())) {
                        // 二级字典
                        String temp_dm = idxItemDTO.getDm().substring(0, 2);
                        // 判断一级是否为二级的上级
                        if (StringUtils.equals(temp_dm, dm_01)) {
                            String dm_02 = idxItemDTO.getDm();
                            // level03有效数据统计
                            for (MaeIdxItemDTO itemDTO : maeIdxItemDTOList_level03) {
                                // 判断level03为二级的子级
                                if (StringUtils.isNotBlank(itemDTO.getDm()) && StringUtils.equals(itemDTO.getDm().substring(0, 3), dm_02)) {
                                    // 统计符合条件的level03数量
                                    count_02 += itemDTO.getCount();
                                }
                            }
                            // level02数量统计 ---- 统计level03后将数量加到01上
                            count_01 += count_02;
                            // A level-2 count is set only when some level-1 code is its prefix. A
                            // level-2 item with no such parent keeps the count it arrived with.
                            idxItemDTO.setCount(count_02);
                        }
                    }
                }
            }
            // A level-1 item with a blank code, or with no children, is set to 0.
            maeIdxItemDTO.setCount(count_01);
        }
        // The tree is flattened, not nested: all level-1 items come first, then level-2, then
        // level-3, each in fetched order. The counts were updated on the same DTO objects.
        maeIdxItemDTOS.addAll(maeIdxItemDTOList_level01);
        maeIdxItemDTOS.addAll(maeIdxItemDTOList_level02);
        maeIdxItemDTOS.addAll(maeIdxItemDTOList_level03);
        return maeIdxItemDTOS;
    }
}
