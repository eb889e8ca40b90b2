/*
 * Turns MappAnalysisCol objects into MappAnalysisColView trees, recursing through children and
 * dropping columns that are not enabled at every level.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisCol;

import java.util.ArrayList;
import java.util.List;

public class MappAnalysisColViewBuilder {
    public MappAnalysisColView build(MappAnalysisCol mappAnalysisCol) {
        if (mappAnalysisCol == null) {
            return null;
        }

        MappAnalysisColView mappAnalysisColView = new MappAnalysisColView()
                .setId(mappAnalysisCol.getId())
                .setAlign(mappAnalysisCol.getAlign())
                .setDataIndex(mappAnalysisCol.getDataIndex())
                .setFractionDigit(mappAnalysisCol.getFractionDigit())
                .setTitle(mappAnalysisCol.getTitle())
                .setWidth(mappAnalysisCol.getWidth())
                .setMinWidth(mappAnalysisCol.getMinWidth())
                .setType(mappAnalysisCol.getType());

        // Recurses through the list overload, so a null child list becomes an empty list and a
        // built view never has null children.
        mappAnalysisColView.setChildren(build(mappAnalysisCol.getChildren()));

        return mappAnalysisColView;
    }

    public List<MappAnalysisColView> build(List<MappAnalysisCol> mappAnalysisCols) {
        if (mappAnalysisCols == null) {
            return new ArrayList<MappAnalysisColView>();
        }

        List<MappAnalysisColView> mappAnalysisColViews = new ArrayList<MappAnalysisColView>();
        for (MappAnalysisCol mappAnalysisCol : mappAnalysisCols) {
            // Filters by isEnabled: with three columns where the second is disabled, the result
            // holds two views in their original order. A null element throws NullPointerException
            // here.
            if(mappAnalysisCol.isEnabled()){
                mappAnalysisColViews.add(build(mappAnalysisCol));
            }
        }
        return mappAnalysisColViews;
    }

}
