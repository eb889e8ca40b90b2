/*
 * Carries the result of an HTTP call as a success flag, an integer code and the body text, which
 * ConfigApiClient parses as JSON only when the flag is set. Setters return this, so several fields
 * can be set in one chained expression.
 */
package cn.syvatec.gtc.deploy.client;

public class HttpResultDTO {

    /**
     * 是否成功
     */
    private boolean successful;

    private int code;

    private String resultJson;

    public HttpResultDTO() {
    }

    public HttpResultDTO(boolean successful, int code, String resultJson) {
        this.successful = successful;
        this.code = code;
        this.resultJson = resultJson;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public HttpResultDTO setSuccessful(boolean successful) {
        this.successful = successful;
        return this;
    }

    public int getCode() {
        return code;
    }

    public HttpResultDTO setCode(int code) {
        this.code = code;
        return this;
    }

    public String getResultJson() {
        return resultJson;
    }

    public HttpResultDTO setResultJson(String resultJson) {
        this.resultJson = resultJson;
        return this;
    }
}
