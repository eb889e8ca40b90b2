package cn.syvatec.api;

import java.util.Map;

/**
 * Stand-in for the SDK response of API method leas.wftj.
 */
public class LeasWfTjResponse {
    private Map<String, Object> result;

    public Map<String, Object> getRESULT() {
        return result;
    }

    public void setRESULT(Map<String, Object> result) {
        this.result = result;
    }
}
