package cn.syvatec.api;


/**
 * Stand-in for the SDK request of API method leas.xctj.
 */
public class LeasXctjRequest extends ApiRequest<LeasXctjResponse> {
    @Override
    public String getApiMethodName() {
        return "leas.xctj";
    }

    @Override
    public Class<LeasXctjResponse> getResponseClass() {
        return LeasXctjResponse.class;
    }
}
