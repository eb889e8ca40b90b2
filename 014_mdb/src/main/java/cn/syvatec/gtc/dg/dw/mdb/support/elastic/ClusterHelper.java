/*
 * Holds a caller-supplied high-level Elasticsearch client for cluster-level queries. The
 * constructor stores only that client and leaves the low-level client field unset.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import java.io.IOException;

import org.elasticsearch.action.admin.cluster.health.ClusterHealthResponse;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;

public class ClusterHelper {

    private RestClient restClient;

    private RestHighLevelClient restHighLevelClient;

    public ClusterHelper(RestHighLevelClient client) {
        this.restHighLevelClient = client;
    }

    public ClusterHealthResponse getClusterHealth() throws IOException {
        return null;
    }
}
