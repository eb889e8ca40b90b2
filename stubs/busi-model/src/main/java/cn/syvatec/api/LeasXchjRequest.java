package cn.syvatec.api;


/**
 * Stand-in for the SDK request of API method leas.xchj.
 */
public class LeasXchjRequest extends ApiRequest<LeasXchjResponse> {
    @Override
    public String getApiMethodName() {
        return "leas.xchj";
    }

    @Override
    public Class<LeasXchjResponse> getResponseClass() {
        return LeasXchjResponse.class;
    }
}
