package cn.syvatec.api;

import cn.syvatec.busi.model.XcLjTj;

/**
 * Stand-in for the SDK response of API method leas.xchj.
 */
public class LeasXchjResponse {
    private XcLjTj result;

    public XcLjTj getResult() {
        return result;
    }

    public void setResult(XcLjTj result) {
        this.result = result;
    }
}
