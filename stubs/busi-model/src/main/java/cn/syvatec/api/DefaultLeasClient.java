package cn.syvatec.api;

/**
 * Stand-in for the SDK's default Leas client: JSON over HTTP to the given server.
 */
public class DefaultLeasClient extends DefaultApiClient implements LeasClient {
    public DefaultLeasClient(String serverUrl) {
        super(serverUrl);
    }
}
