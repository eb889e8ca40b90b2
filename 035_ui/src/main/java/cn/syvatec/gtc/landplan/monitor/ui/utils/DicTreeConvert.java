/*
 * Converts dictionary-tree DTOs into the VO nodes used by a tree widget, and builds a nested map
 * describing a directory tree on disk. dto2Vo walks each node and recurses only into those entries
 * of its childrenList whose parentId matches its id, using getChildNodes as the filter. ghcgTree
 * fills a caller-supplied map in place with name, relative fileUrl and, for directories, a
 * children list. It recurses over entries ordered by orderByName, which places folders first.
 */
package cn.syvatec.gtc.landplan.monitor.ui.utils;

import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictTreeDTO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.LspDictTreeVO;

import com.google.common.collect.Maps;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * 字典树
 *
 */
public class DicTreeConvert {
    /**
     * Each node's dicKey is appended, e.g. dicKey 3201 gives "/assess-overview?xzqdm=3201".
     */
    public static final String REDIRECT_URL = "/assess-overview?xzqdm=";
    public static final String CHILD_ICON = "fa fa-cube";
    public static final String PARENT_ICON = "fa fa-server";

    /**
     * 字典树的DTO转VO
     *
     * @param indexDtoList 字典树节点DTO list
     * @return  字典树节点VO list
     */
    public static List<LspDictTreeVO> dto2Vo(List<LspDictTreeDTO> indexDtoList) {
        // Every entry in the given list becomes a VO, whatever its own parentId; parent filtering
        // applies only to nested children.
        List<LspDictTreeVO> voList = new ArrayList<>();

        for (LspDictTreeDTO indexDto : indexDtoList) {
            LspDictTreeVO lspDictTreeVO = new LspDictTreeVO();
            lspDictTreeVO.setId(indexDto.getId());
            lspDictTreeVO.setTitle(indexDto.getTitle());
            //跳转地址后拼接各节点的dicKey
            lspDictTreeVO.setHref(REDIRECT_URL +  indexDto.getDicKey());
            // The icon depends on whether childrenList is non-empty, even if none of those
            // children passes the parentId filter below.
            if (CollectionUtils.isNotEmpty(indexDto.getChildrenList())) {
                lspDictTreeVO.setIcon(PARENT_ICON);
            } else {
                lspDictTreeVO.setIcon(CHILD_ICON);
            }
            lspDictTreeVO.setSpread(true);
            lspDictTreeVO.setParentId(indexDto.getParentId());
            voList.add(lspDictTreeVO);

            List<LspDictTreeDTO> childrenList = indexDto.getChildrenList();
            //递归插入子节点
            if (CollectionUtils.isNotEmpty(childrenList)) {
                // Recurses only into the children whose parentId equals this node's id, so a child
                // listed under the wrong parent is dropped.
                lspDictTreeVO.setChildren(dto2Vo(getChildNodes(indexDto, childrenList)));
            } else {
                lspDictTreeVO.setChildren(new ArrayList<>());
            }
        }
        return voList;
    }

    /**
     * Keeps the list order. StringUtils.equals treats two nulls as equal, so a parent with a null
     * id matches children whose parentId is null.
     */
    public static List<LspDictTreeDTO> getChildNodes(LspDictTreeDTO pnode, List<LspDictTreeDTO> treeNodesList) {

        List<LspDictTreeDTO> childNodes = new ArrayList<>();
        for (LspDictTreeDTO n : treeNodesList) {
            if (StringUtils.equals(pnode.getId(), n.getParentId())) {
                childNodes.add(n);
            }
        }

        return childNodes;
    }

    /**
     * The result is written into ghcgTreeMap, and the method always returns null. fileUrl is the
     * path relative to the starting folder, e.g. parentName "plans" and file "a.pdf" give
     * "plans/a.pdf". A blank parentName, as at the root, gives just the name.
     */
    public static HashMap ghcgTree(File ghcgFile, HashMap ghcgTreeMap, String parentName) {
        //将当前文件的名称和路径放置进treemap当中
        ghcgTreeMap.put("name", ghcgFile.getName());
        if (StringUtils.isNotBlank(parentName)) {
            ghcgTreeMap.put("fileUrl", parentName + "/" + ghcgFile.getName());
        } else {
            ghcgTreeMap.put("fileUrl", ghcgFile.getName());
        }

        if (ghcgFile.isDirectory()) {
            List listTemp = new ArrayList();
            //是文件夹则继续遍历其下的文件
            ghcgFile.listFiles();
            // The directory must be listable, because orderByName passes the listFiles result
            // straight to Arrays.asList.
            List<File> fileList = orderByName(ghcgFile);

            for (File fileTemp : fileList) {
                HashMap hashMapTemp = Maps.newHashMapWithExpectedSize(10);
                // Passes this node's fileUrl down, so each level extends the relative path by one
                // name.
                ghcgTree(fileTemp, hashMapTemp, (String) ghcgTreeMap.get("fileUrl"));
                listTemp.add(hashMapTemp);
            }
            ghcgTreeMap.put("children", listTemp);
        }
        return null;
    }

    /**
     * 将目录下的文件排序：文件夹在前，同类按名称排序
     *
     * @return 排序后的文件列表
     */
    public static List<File> orderByName(File file) {
        // listFiles returns null for a non-directory or on an I/O error, and Arrays.asList then
        // throws.
        File[] files = file.listFiles();
        // Arrays.asList gives a fixed-size view of the array, which can still be sorted in place.
        List<File> fileList = Arrays.asList(files);
        Collections.sort(fileList, new Comparator<File>() {
            public int compare(File o1, File o2) {
                if (o1.isDirectory() && o2.isFile())
                    return -1;
                if (o1.isFile() && o2.isDirectory())
                    return 1;
                // Names within the same kind are compared case-sensitively, so "B.pdf" sorts
                // before "a.pdf".
                return o1.getName().compareTo(o2.getName());
            }
        });
        return fileList;
    }

}
