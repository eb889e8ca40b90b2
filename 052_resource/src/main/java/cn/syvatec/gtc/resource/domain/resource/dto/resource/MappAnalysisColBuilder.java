/*
 * Converts MappAnalysisColView objects into MappAnalysisCol objects, one at a time or as a list,
 * copying eight scalar fields. Only one level is copied: the view's children, parent, fixed,
 * needConvert and convertDic are not passed on.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisCol;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MappAnalysisColBuilder {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * A null view gives a null result, and the list overload keeps that null as an entry.
     */
    public MappAnalysisCol build(MappAnalysisColView mappAnalysisColView) {
        if (mappAnalysisColView == null) {
            return null;
        }
        MappAnalysisCol mappAnalysisCol = new MappAnalysisCol();
        mappAnalysisCol.setId(mappAnalysisColView.getId());
        mappAnalysisCol.setTitle(mappAnalysisColView.getTitle());
        mappAnalysisCol.setDataIndex(mappAnalysisColView.getDataIndex());
        mappAnalysisCol.setAlign(mappAnalysisColView.getAlign());
        mappAnalysisCol.setWidth(mappAnalysisColView.getWidth());
        mappAnalysisCol.setMinWidth(mappAnalysisColView.getMinWidth());
        mappAnalysisCol.setFractionDigit(mappAnalysisColView.getFractionDigit());
        mappAnalysisCol.setType(mappAnalysisColView.getType());
        return mappAnalysisCol;
    }

    /**
     * A null list yields the immutable Collections.emptyList, so adding to that result throws
     * UnsupportedOperationException. Any other list yields a new mutable ArrayList of the same
     * size and order, with each null element kept as a null entry. Unlike
     * MappAnalysisColViewBuilder, nothing is filtered out.
     */
    public List<MappAnalysisCol> build(List<MappAnalysisColView> mappAnalysisColViewList) {
        if (mappAnalysisColViewList == null) {
            return Collections.emptyList();
        }
        List<MappAnalysisCol> mappAnalysisColList = new ArrayList<>();
        for (MappAnalysisColView mappAnalysisColView : mappAnalysisColViewList) {
            mappAnalysisColList.add(build(mappAnalysisColView));
        }
        return mappAnalysisColList;
    }
}
