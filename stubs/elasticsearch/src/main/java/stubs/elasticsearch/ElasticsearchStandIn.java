// Stand-in for the Elasticsearch 6.x server (127.0.0.1:9200) that 038_log, 004_define, 014_mdb,
// 064_manage, 065_statistics and 067_utils call: the real Elasticsearch 6.4 server code as an embedded node.
package stubs.elasticsearch;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.xcontent.XContentType;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

/**
 * Stands in for the Elasticsearch 6.x server that the suite's programs call over REST:
 * the real Elasticsearch server code run as one embedded node on 127.0.0.1:9200.
 * Data lives in the folder given as first argument (default: a new temporary folder).
 */
public class ElasticsearchStandIn {

    public static void main(String[] args) throws Exception {
        System.setProperty("es.set.netty.runtime.available.processors", "false");
        Path home = args.length > 0 ? Paths.get(args[0]) : Files.createTempDirectory("es-standin");
        Files.createDirectories(home.resolve("plugins"));
        Settings settings = Settings.builder()
                .put("cluster.name", "elasticsearch")
                .put("node.name", "standin")
                .put("path.home", home.toString())
                .put("network.host", "127.0.0.1")
                .put("http.port", "9200")
                .put("transport.tcp.port", "9300-9399")
                .put("transport.type", "netty4")
                .put("http.type", "netty4")
                .put("discovery.type", "single-node")
                .build();
        Node node = new Node(InternalSettingsPreparer.prepareEnvironment(settings, null),
                Collections.singletonList(Netty4Plugin.class)) {
        };
        node.start();
        // Span indexes (zipkin*) get the mapping that the tracing server behind them gives:
        // strings as keyword, timestamp_millis as a date in epoch milliseconds.
        node.client().admin().indices().preparePutTemplate("zipkin")
                .setPatterns(Collections.singletonList("zipkin*"))
                .addMapping("doc", "{\"doc\":{\"dynamic_templates\":[{\"strings\":{\"match_mapping_type\":\"string\","
                        + "\"mapping\":{\"type\":\"keyword\",\"ignore_above\":256}}}],"
                        + "\"properties\":{\"timestamp_millis\":{\"type\":\"date\",\"format\":\"epoch_millis\"}}}}", XContentType.JSON)
                .get();
        CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            try {
                node.close();
            } catch (Exception ignored) {
                // shutting down
            }
            stopped.countDown();
        }));
        System.out.println("elasticsearch stand-in up on 127.0.0.1:9200");
        // the node's threads are daemons: keep the program alive until it is stopped
        stopped.await();
    }
}
