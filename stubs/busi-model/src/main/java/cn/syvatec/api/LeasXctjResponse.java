package cn.syvatec.api;

import cn.syvatec.busi.model.XcTj;

import java.util.List;

/**
 * Stand-in for the SDK response of API method leas.xctj.
 */
public class LeasXctjResponse {
    private List<XcTj> result;

    public List<XcTj> getResult() {
        return result;
    }

    public void setResult(List<XcTj> result) {
        this.result = result;
    }
}
