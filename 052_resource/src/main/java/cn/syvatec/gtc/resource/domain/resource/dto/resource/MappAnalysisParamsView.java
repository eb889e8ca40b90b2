/*
 * Holds the top-level parameters of an analysis view: the request type, analyseUrl, source and
 * header JSON, export settings and a list of tab pages, each a MappAnalysisPageView. Every setter
 * returns this for chaining except setTabPage.
 */
package cn.syvatec.gtc.resource.domain.resource.dto.resource;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class MappAnalysisParamsView {
    private String type;
    private String analyseUrl;
    private JSONObject source;
    /**
     * Held as a JSONObject and returned as the same reference; no copying or checking is done.
     */
    private JSONObject headers;// 请求头信息
    /**
     * A primitive boolean, so it is false when never set, while exportFileName is null when never
     * set.
     */
    private boolean useExportTemp;
    private String exportFileName;

    private List<MappAnalysisPageView> tabPage;//tab页

    public boolean isUseExportTemp() {
        return useExportTemp;
    }

    public JSONObject getHeaders() {
        return headers;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public MappAnalysisParamsView setExportFileName(String exportFileName) {
        this.exportFileName = exportFileName;
        return this;
    }

    public MappAnalysisParamsView setHeaders(JSONObject headers) {
        this.headers = headers;
        return this;
    }

    public MappAnalysisParamsView setUseExportTemp(boolean useExportTemp) {
        this.useExportTemp = useExportTemp;
        return this;
    }

    public MappAnalysisParamsView setSource(JSONObject source) {
        this.source = source;
        return this;
    }

    public MappAnalysisParamsView setAnalyseUrl(String analyseUrl) {
        this.analyseUrl = analyseUrl;
        return this;
    }

    public MappAnalysisParamsView setType(String type) {
        this.type = type;
        return this;
    }

    /**
     * Returns void, so it cannot end a setter chain and must be called as a separate statement;
     * the list is stored by reference.
     */
    public void setTabPage(List<MappAnalysisPageView> tabPages) {
        this.tabPage = tabPages;
    }

    public JSONObject getSource() {
        return source;
    }

    public String getAnalyseUrl() {
        return analyseUrl;
    }

    public String getType() {
        return type;
    }

    public List<MappAnalysisPageView> getTabPage() {
        return tabPage;
    }
}
