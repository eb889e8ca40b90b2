/*
 * Builds the Elasticsearch low-level RestClient bean from ElasticsearchProperties. The
 * comma-separated host string becomes an array of HTTP hosts. When a user name is set, every
 * request carries a Basic Authorization header, and fixed timeouts plus a retry limit are applied;
 * without a user, the builder's defaults stay in force.
 */
package cn.syvatec.gtc.workflow.utils.config;

import cn.syvatec.gtc.workflow.utils.constant.EsConstant;
import org.apache.commons.codec.binary.Base64;
import org.apache.commons.lang.StringUtils;
import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.message.BasicHeader;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ElasticsearchConfig {

    @Autowired
    private ElasticsearchProperties elasticsearchProperties;

    @Bean
    public RestClient elasticsearchClient() {
        HttpHost[] httpHosts = buildHosts(elasticsearchProperties.getHosts());
        String user = elasticsearchProperties.getUser();
        String password = elasticsearchProperties.getPassword();
        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);
        if (StringUtils.isNotEmpty(user)) {
            // With user "u" and password "p" the format yields "u:p". That text is encoded with
            // the platform default charset, converted to Base64, and sent after the "Basic "
            // prefix.
            String auth = String.format(EsConstant.HEADER_AUTH_VALUE_FORMAT, user, password);
            String encoded = Base64.encodeBase64String(auth.getBytes());
            Header[] defaultHeaders = {new BasicHeader(EsConstant.HEADER_AUTH_NAME, EsConstant.HEADER_AUTH_VALUE_PREFIX + encoded)};
            restClientBuilder.setDefaultHeaders(defaultHeaders);
            restClientBuilder
                    .setRequestConfigCallback(new RestClientBuilder.RequestConfigCallback() {
                        public RequestConfig.Builder customizeRequestConfig(RequestConfig.Builder requestConfigBuilder) {
                            // All values are in milliseconds: 5 s to connect, 40 s of socket
                            // inactivity and 1 s to lease a pooled connection, while retries
                            // across hosts stop after 300 s in total.
                            requestConfigBuilder.setConnectTimeout(5000);
                            requestConfigBuilder.setSocketTimeout(40000);
                            requestConfigBuilder.setConnectionRequestTimeout(1000);
                            return requestConfigBuilder;
                        }
                    }).setMaxRetryTimeoutMillis(300000);
        }
        return restClientBuilder.build();
    }

    private HttpHost[] buildHosts(String hosts) {
        // Full-width commas are turned into ASCII commas, so either separator works in the
        // configured host list.
        hosts = hosts.replace("，", ",");
        String[] hs = hosts.split(",");
        HttpHost[] httpHosts = new HttpHost[hs.length];
        for (int i = 0; i < httpHosts.length; i++) {
            // A bare host gets port 9200, while "h1:9300" becomes host h1 on port 9300; the scheme
            // is always http.
            String[] arr = hs[i].split(":");
            if (arr.length == 1) {
                httpHosts[i] = new HttpHost(arr[0].trim(), 9200, "http");
            } else if (arr.length == 2) {
                httpHosts[i] = new HttpHost(arr[0].trim(), Integer.parseInt(arr[1].trim()), "http");
            }
        }
        return httpHosts;
    }

}
