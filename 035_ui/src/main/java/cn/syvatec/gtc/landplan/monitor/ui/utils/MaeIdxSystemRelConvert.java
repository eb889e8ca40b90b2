/*
 * Converts index-system relation DTOs into tree-widget VO nodes. dto2Vo copies id, name and
 * parentId and gives every node the same constant href. The icon depends on whether childrenList
 * is non-empty. It then recurses into only those children whose parentId equals the node's id,
 * which getChildNodes selects. Every node starts expanded, and leaves get an empty children list
 * rather than null.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemRelDTO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxSystemRelVO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

public class MaeIdxSystemRelConvert {
    public static final String REDIRECT_URL = "/assess-overview?xzqdm=";
    public static final String CHILD_ICON = "fa fa-cube";
    public static final String PARENT_ICON = "fa fa-server";

    /**
     * 指标体系关系树的DTO转VO
     */
    public static List<MaeIdxSystemRelVO> dto2Vo(List<MaeIdxSystemRelDTO> indexDtoList) {
        List<MaeIdxSystemRelVO> voList = new ArrayList<>();

        for (MaeIdxSystemRelDTO indexDto : indexDtoList) {
            MaeIdxSystemRelVO maeIdxSystemRelVO = new MaeIdxSystemRelVO();
            maeIdxSystemRelVO.setId(indexDto.getId());
            maeIdxSystemRelVO.setTitle(indexDto.getName());
            // Every node gets this same constant href; no field of the DTO affects it.
            maeIdxSystemRelVO.setHref("http://www.baidu.com");
            // The icon is picked before filtering, so a node whose listed children all fail the
            // parentId check still shows the parent icon but has no children.
            if (CollectionUtils.isNotEmpty(indexDto.getChildrenList())) {
                maeIdxSystemRelVO.setIcon(PARENT_ICON);
            } else {
                maeIdxSystemRelVO.setIcon(CHILD_ICON);
            }
            maeIdxSystemRelVO.setSpread(true);
            maeIdxSystemRelVO.setParentId(indexDto.getParentId());
            voList.add(maeIdxSystemRelVO);

            List<MaeIdxSystemRelDTO> childrenList = indexDto.getChildrenList();
            //递归插入子节点
            if (CollectionUtils.isNotEmpty(childrenList)) {
                maeIdxSystemRelVO.setChildren(dto2Vo(getChildNodes(indexDto, childrenList)));
            } else {
                maeIdxSystemRelVO.setChildren(new ArrayList<>());
            }
        }
        return voList;
    }

    /**
     * Keeps list order; StringUtils.equals treats two nulls as equal, so a null id matches
     * children with a null parentId.
     */
    public static List<MaeIdxSystemRelDTO> getChildNodes(MaeIdxSystemRelDTO pnode, List<MaeIdxSystemRelDTO> treeNodesList) {

        List<MaeIdxSystemRelDTO> childNodes = new ArrayList<>();
        for (MaeIdxSystemRelDTO n : treeNodesList) {
            if (StringUtils.equals(pnode.getId(), n.getParentId())) {
                childNodes.add(n);
            }
        }

        return childNodes;
    }

}
