package cn.syvatec.api;

/**
 * Stand-in for the SDK's default Insight client: JSON over HTTP to the given server.
 */
public class DefaultInsightClient extends DefaultApiClient implements InsightClient {
    public DefaultInsightClient(String serverUrl) {
        super(serverUrl);
    }
}
