/*
 * Spring service that caches one high-level client per endpoint so callers reuse it. getClient is
 * synchronized, so concurrent requests for the same host and port share one client instead of each
 * creating its own.
 */
package cn.syvatec.gtc.dg.dw.mdb.support.elastic;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.stereotype.Service;

@Service
public class ESClientFactory2 {

    private ConcurrentHashMap<String, RestHighLevelClient> clients = new ConcurrentHashMap<>();


    public synchronized RestHighLevelClient getClient(String host, int port) {
        String key = host+port;
        if (clients.containsKey(key)) {
            return clients.get(key);
        }
        return createClient(host, port);
    }

    private RestHighLevelClient createClient(String host, int port) {
        RestHighLevelClient restHighLevelClient = new RestHighLevelClient(RestClient.builder(new HttpHost(host, port, "http")));
        // Stores the client under the same host-plus-port key that getClient checks, so later
        // calls return this instance.
        clients.put(host+port, restHighLevelClient);
        return restHighLevelClient;
    }
}
