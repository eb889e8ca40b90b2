/*
 * Converts warning-board menu DTOs into tree VO nodes. Each node takes its id, name, code as href,
 * resourced and parentId from the DTO and gets one fixed icon. Unlike the other tree converters,
 * it recurses into getChildren directly without checking parentIds. A node is expanded only when
 * it has children.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxMenuDTO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxMenuVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * 预警看板模块的树的工具类
 */
public class MaeIdxMenuConvert {
    public static List<MaeIdxMenuVO> dto2Vo(List<MaeIdxMenuDTO> indexDtoList) {
        List<MaeIdxMenuVO> voList = new ArrayList<>();

        for (MaeIdxMenuDTO maeIdxMenuDTO : indexDtoList) {
            MaeIdxMenuVO maeIdxMenuVO = new MaeIdxMenuVO();
            maeIdxMenuVO.setSysId(maeIdxMenuDTO.getId());
            maeIdxMenuVO.setTitle(maeIdxMenuDTO.getMenuName());
            // The menu code, not a URL, goes into href; resourced is kept in its own field.
            maeIdxMenuVO.setHref(maeIdxMenuDTO.getCode());
            maeIdxMenuVO.setResourced(maeIdxMenuDTO.getResourced());
            maeIdxMenuVO.setParentId(maeIdxMenuDTO.getParentId());
            maeIdxMenuVO.setIcon("iconfont icon-shidiziyuan");
            voList.add(maeIdxMenuVO);

            List<MaeIdxMenuDTO> childrenList = maeIdxMenuDTO.getChildren();
            //递归插入子节点
            if (CollectionUtils.isNotEmpty(childrenList)) {
                // Only nodes with children start expanded; leaves are collapsed and get an empty
                // children list.
                maeIdxMenuVO.setSpread(true);
                maeIdxMenuVO.setChildren(dto2Vo(childrenList));
            } else {
                maeIdxMenuVO.setSpread(false);
                maeIdxMenuVO.setChildren(new ArrayList<>());
            }
        }
        return voList;
    }
}
