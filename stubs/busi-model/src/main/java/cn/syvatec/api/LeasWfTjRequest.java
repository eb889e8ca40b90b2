package cn.syvatec.api;


/**
 * Stand-in for the SDK request of API method leas.wftj.
 */
public class LeasWfTjRequest extends ApiRequest<LeasWfTjResponse> {
    @Override
    public String getApiMethodName() {
        return "leas.wftj";
    }

    @Override
    public Class<LeasWfTjResponse> getResponseClass() {
        return LeasWfTjResponse.class;
    }
}
