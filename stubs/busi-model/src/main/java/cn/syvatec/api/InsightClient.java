package cn.syvatec.api;

/**
 * Stand-in for the SDK's Insight client interface.
 */
public interface InsightClient {
    <T> T execute(ApiRequest<T> request) throws ApiException;
}
