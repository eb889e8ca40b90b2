package cn.syvatec.api;

/**
 * Stand-in for the SDK's request base: a JSON parameter string sent to one API method.
 */
public abstract class ApiRequest<T> {
    private String jsonParam;

    public String getJsonParam() {
        return jsonParam;
    }

    public void setJsonParam(String jsonParam) {
        this.jsonParam = jsonParam;
    }

    public abstract String getApiMethodName();

    public abstract Class<T> getResponseClass();
}
