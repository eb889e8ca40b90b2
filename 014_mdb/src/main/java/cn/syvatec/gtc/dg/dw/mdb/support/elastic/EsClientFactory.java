/*
 * Creates and owns one Elasticsearch client pair for a single host and port, exposing the
 * high-level client and the low-level client beneath it. Instances come only from the static build
 * methods, which take either explicit values or a map with "host" and "port" entries. close shuts
 * the low-level client that the high-level one sends through.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import java.io.Closeable;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EsClientFactory implements Closeable {

    private static final Logger log = LoggerFactory.getLogger(EsClientFactory.class);

    private RestClient restClient;

    private RestHighLevelClient restHighLevelClient;

    private EsClientFactory(String host) {
        // Defaults the port to 9200.
        createEsClient(host, 9200);
    }

    private EsClientFactory(String host, int port) {
        createEsClient(host, port);
    }

    public static EsClientFactory build(String host, int port) {
        return new EsClientFactory(host, port);
    }

    public static EsClientFactory build(Map map) {
        String host = MapUtils.getString(map, "host");
        // getIntValue returns 0 when "port" is missing or not numeric, which yields a client aimed
        // at port 0.
        int port = MapUtils.getIntValue(map, "port");
        return new EsClientFactory(host, port);
    }

    private void createEsClient(String host, int port) {
        RestHighLevelClient restHighLevelClient = new RestHighLevelClient(RestClient.builder(new HttpHost(host, port, "http")));
        RestClient lowLevelRestClient = restHighLevelClient.getLowLevelClient();
        this.restClient = lowLevelRestClient;
        this.restHighLevelClient = restHighLevelClient;
    }

    public RestHighLevelClient getRestHighLevelClient() {
        return restHighLevelClient;
    }

    public RestClient getRestClient() {
        return restClient;
    }


    @Override
    public void close() {
        try {
            // An IOException on close is only logged, so close() always returns normally to the
            // caller.
            restClient.close();
        } catch (IOException ex) {
            log.error(ex.getLocalizedMessage(), ex);
        }
    }
}
