package cn.syvatec.api;

/**
 * Stand-in for the SDK's Leas client interface.
 */
public interface LeasClient {
    <T> T execute(ApiRequest<T> request) throws ApiException;
}
