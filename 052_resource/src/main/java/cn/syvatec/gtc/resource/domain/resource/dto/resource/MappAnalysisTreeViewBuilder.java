/*
 * Converts stored MappAnalysisTree nodes back into MappAnalysisTreeView objects, the reverse
 * direction of MappAnalysisTreeBuilder. The node build copies the scalar fields, including weight.
 * It rebuilds analyseParams only when an analysis URL is present and parses the stored source text
 * back into a JSON object. It then recurses through the list build, which drops disabled nodes
 * together with their whole subtrees.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisTree;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class MappAnalysisTreeViewBuilder {
    public MappAnalysisTreeView build(MappAnalysisTree mappAnalysisTree) {
        if (mappAnalysisTree == null) {
            return null;
        }

        MappAnalysisTreeView mappAnalysisTreeView = new MappAnalysisTreeView()

                .setId(mappAnalysisTree.getId())
                .setType(mappAnalysisTree.getType())
                .setTitle(mappAnalysisTree.getTitle())
                .setNodeKey(mappAnalysisTree.getNodeKey())
                .setWeight(mappAnalysisTree.getWeight());

        // A node whose analyseUrl is null or empty gets no analyseParams at all, even if
        // analyseType or source is set.
        if (StringUtils.isNotEmpty(mappAnalysisTree.getAnalyseUrl())) {
            MappAnalysisParamsView mappAnalysisParamsView = new MappAnalysisParamsView()
                    .setAnalyseUrl(mappAnalysisTree.getAnalyseUrl())
                    .setType(mappAnalysisTree.getAnalyseType());
            if (StringUtils.isNotEmpty(mappAnalysisTree.getSource())){
                // fastjson throws on malformed text, and nothing in this builder catches it.
                mappAnalysisParamsView.setSource(JSON.parseObject(mappAnalysisTree.getSource()));
            }
            mappAnalysisTreeView.setAnalyseParams(mappAnalysisParamsView);
        }

        mappAnalysisTreeView.setChildren(build(mappAnalysisTree.getChildren()));

        return mappAnalysisTreeView;
    }

    /**
     * Null input yields a new mutable empty list. Only nodes whose isEnabled is true are
     * converted. For example, three children with one disabled produce a two-element list, and the
     * disabled node's descendants are never visited.
     */
    public List<MappAnalysisTreeView> build(List<MappAnalysisTree> mappAnalysisTrees) {
        if (mappAnalysisTrees == null) {
            return new ArrayList<>();
        }

        List<MappAnalysisTreeView> mappAnalysisTreeViews = new ArrayList<>();
        for (MappAnalysisTree mappAnalysisTree : mappAnalysisTrees) {
            if (mappAnalysisTree.isEnabled()){
                mappAnalysisTreeViews.add(build(mappAnalysisTree));
            }
        }

        return mappAnalysisTreeViews;
    }
}
