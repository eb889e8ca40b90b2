/*
 * Turns enabled MappAnalysisPage objects into MappAnalysisPageView objects, copying only eight
 * scalar fields.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisPage;

import java.util.ArrayList;
import java.util.List;

public class MappAnalysisPageViewBuilder {
    public MappAnalysisPageView build(MappAnalysisPage mappAnalysisPage) {
        if (mappAnalysisPage == null) {
            return null;
        }

        // Column lists are not set here, so the returned view has null columns and detailColumns
        // until the caller adds them.
        MappAnalysisPageView mappAnalysisPageView = new MappAnalysisPageView()
                .setId(mappAnalysisPage.getId())
                .setPageKey(mappAnalysisPage.getPageKey())
                .setLabel(mappAnalysisPage.getLabel())
                .setHasTotal(mappAnalysisPage.getHasTotal())
                .setHasDetailTotal(mappAnalysisPage.getHasDetailTotal())
                .setDataSource(mappAnalysisPage.getDataSource())
                .setLayerName(mappAnalysisPage.getLayerName())
                .setOutFields(mappAnalysisPage.getOutFields());

        return mappAnalysisPageView;
    }

    public List<MappAnalysisPageView> build(List<MappAnalysisPage> mappAnalysisPages) {
        // Null or empty input returns a new mutable list. For empty input the loop would give the
        // same empty result.
        if (mappAnalysisPages==null||mappAnalysisPages.size()==0) {
            return new ArrayList<MappAnalysisPageView>();
        }
        List<MappAnalysisPageView> mappAnalysisPageViews = new ArrayList<MappAnalysisPageView>();
        for (MappAnalysisPage mappAnalysisPage : mappAnalysisPages) {
            // Pages whose isEnabled is false are skipped, so the output can be shorter than the
            // input. A null element throws NullPointerException here.
            if(mappAnalysisPage.isEnabled()){
                mappAnalysisPageViews.add(build(mappAnalysisPage));
            }
        }
        return mappAnalysisPageViews;
    }
}
