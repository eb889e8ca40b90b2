/*
 * Converts a tree of MappAnalysisTreeView objects into MappAnalysisTree objects, recursing through
 * every level. The single-node build copies the scalar fields, flattens the optional analyseParams
 * block into source, analyseType and analyseUrl on the tree node, and then hands the children to
 * the list build. The list build calls the single-node build for each element, so the two methods
 * recurse into each other until a node has a null children list. If converting the children fails,
 * the error is logged and the node is still returned, but setChildren is never called on it.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisTree;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MappAnalysisTreeBuilder {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Returns null for null input. Fields are copied one to one; source is serialized with
     * toJSONString only when present, so a null source leaves the tree's source untouched.
     */
    public MappAnalysisTree build(MappAnalysisTreeView mappAnalysisTreeView) {
        if (mappAnalysisTreeView == null) {
            return null;
        }
        MappAnalysisTree mappAnalysisTree = new MappAnalysisTree();
        mappAnalysisTree.setId(mappAnalysisTreeView.getId());
        mappAnalysisTree.setTitle(mappAnalysisTreeView.getTitle());
        mappAnalysisTree.setType(mappAnalysisTreeView.getType());
        mappAnalysisTree.setNodeKey(mappAnalysisTreeView.getNodeKey());
        MappAnalysisParamsView mappAnalysisParamsView = mappAnalysisTreeView.getAnalyseParams();
        if (mappAnalysisParamsView != null) {
            if (mappAnalysisParamsView.getSource() != null) {
                mappAnalysisTree.setSource(mappAnalysisParamsView.getSource().toJSONString());
            }
            mappAnalysisTree.setAnalyseType(mappAnalysisParamsView.getType());
            mappAnalysisTree.setAnalyseUrl(mappAnalysisParamsView.getAnalyseUrl());
        }

        // A child's line-27 serialization is not inside that child's own try, so its exception
        // reaches this catch and discards the whole children list of this node, siblings included.
        try{
            mappAnalysisTree.setChildren(build(mappAnalysisTreeView.getChildren()));
        }catch (Exception e){
            logger.error("mappAnalysisLayerTree转换异常",e);
        }

        return mappAnalysisTree;
    }

    /**
     * A null list gives an immutable empty list; otherwise a new ArrayList keeps input order, one
     * entry per element, and a null element maps to a null entry.
     */
    public List<MappAnalysisTree> build(List<MappAnalysisTreeView> mappAnalysisTreeViewList) {
        if (mappAnalysisTreeViewList == null) {
            return Collections.emptyList();
        }
        List<MappAnalysisTree> mappAnalysisTreeList = new ArrayList<>();
        for (MappAnalysisTreeView mappAnalysisTreeView : mappAnalysisTreeViewList) {

            mappAnalysisTreeList.add(build(mappAnalysisTreeView));
        }
        return mappAnalysisTreeList;
    }

}
