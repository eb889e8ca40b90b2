/*
 * Converts MappAnalysisPageView objects into MappAnalysisPage objects, one at a time or per list,
 * copying eight scalar fields. The view's columns and detailColumns lists are not carried over.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import cn.syvatec.gtc.resource.domain.resource.metadata.MappAnalysisPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MappAnalysisPageBuilder {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * A null view gives a null result. The Boolean flags are passed as objects, so a null hasTotal
     * stays null.
     */
    public MappAnalysisPage build(MappAnalysisPageView mappAnalysisPageView) {
        if (mappAnalysisPageView == null) {
            return null;
        }
        MappAnalysisPage mappAnalysisPage = new MappAnalysisPage();

        mappAnalysisPage.setId(mappAnalysisPageView.getId());
        mappAnalysisPage.setPageKey(mappAnalysisPageView.getPageKey());
        mappAnalysisPage.setLabel(mappAnalysisPageView.getLabel());
        mappAnalysisPage.setLayerName(mappAnalysisPageView.getLayerName());
        mappAnalysisPage.setOutFields(mappAnalysisPageView.getOutFields());
        mappAnalysisPage.setDataSource(mappAnalysisPageView.getDataSource());
        mappAnalysisPage.setHasDetailTotal(mappAnalysisPageView.getHasDetailTotal());
        mappAnalysisPage.setHasTotal(mappAnalysisPageView.getHasTotal());
        return mappAnalysisPage;
    }

    /**
     * A null list yields the immutable Collections.emptyList. Any other list yields a new mutable
     * ArrayList of the same size and order, with no filtering and with null elements kept as null
     * entries.
     */
    public List<MappAnalysisPage> build(List<MappAnalysisPageView> mappAnalysisPageViewList) {
        if (mappAnalysisPageViewList == null) {
            return Collections.emptyList();
        }
        List<MappAnalysisPage> mappAnalysisPageList = new ArrayList<>();
        for (MappAnalysisPageView mappAnalysisPageView : mappAnalysisPageViewList) {
            mappAnalysisPageList.add(build(mappAnalysisPageView));
        }
        return mappAnalysisPageList;
    }
}
