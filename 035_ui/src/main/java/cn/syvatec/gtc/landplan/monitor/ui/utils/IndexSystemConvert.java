/*
 * Converts index-system DTOs into tree-widget VO nodes. dto2Vo copies id, name, resource address
 * and parent fields into each VO, then recurses into the entries of childrenList whose parentId
 * equals the node's id, with getChildNodes doing that filtering. Unlike the dictionary tree, the
 * icon here marks root nodes, those with an empty parentId, rather than nodes that have children.
 * Every node starts expanded.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxSystemVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 指标体系树DTO VO 转换工具类
 *
 */
public class IndexSystemConvert {

    /**
     * 指标体系树的DTO转VO
     */
    public static List<MaeIdxSystemVO> dto2Vo(List<MaeIdxSystemDTO> indexDtoList) {
        List<MaeIdxSystemVO> voList = new ArrayList<>();

        for (MaeIdxSystemDTO indexDto : indexDtoList) {
            MaeIdxSystemVO maeIdxSystemVO = new MaeIdxSystemVO();
            // The VO uses sysId for the DTO's id, and its href comes from the DTO's resourced
            // field.
            maeIdxSystemVO.setSysId(indexDto.getId());
            maeIdxSystemVO.setTitle(indexDto.getSystemName());
            maeIdxSystemVO.setHref(indexDto.getResourced());
            // An empty or null parentId marks a top-level node, which gets the parent icon even
            // when it has no children.
            if (StringUtils.isEmpty(indexDto.getParentId())) {
                maeIdxSystemVO.setIcon("fa fa-server");
            } else {
                maeIdxSystemVO.setIcon("fa fa-cube");
            }
            maeIdxSystemVO.setSpread(true);
            maeIdxSystemVO.setParentId(indexDto.getParentId());
            // The DTO's description field is used as the parent name shown in the VO.
            maeIdxSystemVO.setParentName(indexDto.getDescription());
            voList.add(maeIdxSystemVO);

            List<MaeIdxSystemDTO> childrenList = indexDto.getChildrenList();
            //递归插入子节点
            if (CollectionUtils.isNotEmpty(childrenList)) {
                // Children whose parentId does not match this node's id are left out of the tree.
                maeIdxSystemVO.setChildren(dto2Vo(getChildNodes(indexDto, childrenList)));
            } else {
                maeIdxSystemVO.setChildren(new ArrayList<>());
            }
        }
        return voList;
    }

    /**
     * Keeps order; a null parent id matches children with a null parentId.
     */
    public static List<MaeIdxSystemDTO> getChildNodes(MaeIdxSystemDTO pnode, List<MaeIdxSystemDTO> treeNodesList) {

        List<MaeIdxSystemDTO> childNodes = new ArrayList<>();
        for (MaeIdxSystemDTO n : treeNodesList) {
            if (StringUtils.equals(pnode.getId(), n.getParentId())) {
                childNodes.add(n);
            }
        }

        return childNodes;
    }
}
