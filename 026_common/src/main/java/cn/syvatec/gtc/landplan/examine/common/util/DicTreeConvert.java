/*
 * Converts a dictionary tree of LspDictTreeDTO nodes into LspDictTreeVO display nodes, recursing
 * through each node's children. dto2Vo copies the id, title and parent id and builds the link from
 * REDIRECT_URL plus the dictionary key. It marks nodes that have children with PARENT_ICON and
 * leaves with CHILD_ICON, and sets every node expanded. getChildNodes narrows a child list to the
 * entries whose parent id matches the parent's id before dto2Vo recurses into them.
 */
package cn.syvatec.gtc.landplan.examine.common.util;

import cn.syvatec.gtc.landplan.examine.common.domain.vo.LspDictTreeVO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 字典树
 */
public class DicTreeConvert {
    /**
     * 节点链接为此前缀加字典键
     */
    public static final String REDIRECT_URL = "/examineView?xzqdm=";
    public static final String CHILD_ICON = "fa fa-cube";
    public static final String PARENT_ICON = "fa fa-server";

    /**
     * 字典树的DTO转VO
     */
    public static List<LspDictTreeVO> dto2Vo(List<LspDictTreeDTO> indexDtoList) {
        List<LspDictTreeVO> voList = new ArrayList<>();
        for (LspDictTreeDTO indexDto : indexDtoList) {
            LspDictTreeVO lspDictTreeVO = new LspDictTreeVO();
            lspDictTreeVO.setId(indexDto.getId());
            lspDictTreeVO.setTitle(indexDto.getTitle());
            // The key is appended as is, so "110000" gives "/examineView?xzqdm=110000", and a null
            // key gives the text "null".
            lspDictTreeVO.setHref(REDIRECT_URL + indexDto.getDicKey());
            List<LspDictTreeDTO> childrenList = indexDto.getChildrenList();
            // A null or empty childrenList counts as a leaf, so a child built without childrenList
            // gets "fa fa-cube".
            lspDictTreeVO.setIcon(CollectionUtils.isNotEmpty(childrenList) ? PARENT_ICON : CHILD_ICON);
            lspDictTreeVO.setSpread(true);
            lspDictTreeVO.setParentId(indexDto.getParentId());
            // Children pass through getChildNodes before the recursion, so an entry whose parentId
            // differs from this node's id is dropped. Leaves get an empty list rather than null,
            // and the recursion goes as deep as the tree, so the input list itself must not be
            // null.
            lspDictTreeVO.setChildren(CollectionUtils.isNotEmpty(childrenList)
                    ? dto2Vo(getChildNodes(indexDto, childrenList)) : new ArrayList<>());
            voList.add(lspDictTreeVO);
        }
        return voList;
    }

    /**
     * 取 pnode 的直接子节点，保持原顺序
     */
    public static List<LspDictTreeDTO> getChildNodes(LspDictTreeDTO pnode, List<LspDictTreeDTO> treeNodesList) {
        List<LspDictTreeDTO> childNodes = new ArrayList<>();
        for (LspDictTreeDTO n : treeNodesList) {
            // StringUtils.equals is null-safe and treats two nulls as equal, so a parent with a
            // null id keeps every child whose parentId is also null.
            if (StringUtils.equals(pnode.getId(), n.getParentId())) {
                childNodes.add(n);
            }
        }
        return childNodes;
    }
}
