/*
 * Builds the Elasticsearch clients from ElasticsearchProperties as Spring beans. One bean is a
 * low-level RestClient, which sends a Basic Authorization header when a user is set. The other
 * bean is a RestHighLevelClient built without any auth header. Both beans take their host list
 * from buildHosts, which parses a comma-separated host string.
 */
package cn.syvatec.gtc.workflow.manage.config;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.message.BasicHeader;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * elk的配置文件
 */
@Configuration
public class ElasticsearchConfig {

    @Autowired
    private ElasticsearchProperties elasticsearchProperties;

    /**
     * Low-level client bean; each call builds a new RestClient on the parsed hosts.
     */
    @Bean(name = "elasticsearchClient")
    public RestClient elasticsearchClient() {
        HttpHost[] httpHosts = buildHosts(elasticsearchProperties.getHosts());
        String user = elasticsearchProperties.getUser();
        String password = elasticsearchProperties.getPassword();
        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);
        // The header is added only when a user is configured; the password is joined as given,
        // even if it is empty.
        if (StringUtils.isNotEmpty(user)) {
            String auth = String.format("%s:%s", user, password);
            // The string "user:password" is encoded in Base64 from its bytes in the platform
            // default charset and sent as "Basic <encoded>".
            String encoded = Base64.encodeBase64String(auth.getBytes());
            Header[] defaultHeaders = new Header[] { new BasicHeader("Authorization", "Basic " + encoded) };
            restClientBuilder.setDefaultHeaders(defaultHeaders);
        }
        return restClientBuilder.build();
    }

    /**
     * High-level client bean; it gets its own builder on the same hosts, so it has no default
     * headers.
     */
    @Bean(name = "highLevelClient")
    public RestHighLevelClient highLevelClient() {
        HttpHost[] httpHosts = buildHosts(elasticsearchProperties.getHosts());
        elasticsearchProperties.getUser();
        elasticsearchProperties.getPassword();
        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);
        // 不用auth连接方式,免得出现auth未关闭连不上的问题
        return new RestHighLevelClient(restClientBuilder);
    }

    private HttpHost[] buildHosts(String hosts) {
        hosts = hosts.replace("，", ",");
        String[] hs = hosts.split(",");
        HttpHost[] httpHosts = new HttpHost[hs.length];
        for (int i = 0; i < httpHosts.length; i++) {
            String[] arr = hs[i].split(":");
            // A host without a port gets 9200, and host and port are trimmed, so spaces around
            // them are allowed.
            if (arr.length == 1) {
                httpHosts[i] = new HttpHost(arr[0].trim(), 9200, "http");
            } else if (arr.length == 2) {
                // A non-numeric port makes Integer.parseInt throw NumberFormatException, which
                // fails creation of the bean.
                httpHosts[i] = new HttpHost(arr[0].trim(), Integer.parseInt(arr[1].trim()), "http");
            }
        }
        return httpHosts;
    }

}
