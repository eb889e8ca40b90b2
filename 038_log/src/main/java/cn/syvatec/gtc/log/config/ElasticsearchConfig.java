/*
 * Spring configuration that creates the Elasticsearch low-level REST client and the DSL template
 * loader from the injected ElasticProperties. The client targets every host listed in the
 * comma-separated hosts setting. It adds a Basic authorization header only when a username is
 * configured.
 */
package cn.syvatec.gtc.log.config;

import cn.syvatec.gtc.log.property.ElasticProperties;
import cn.syvatec.gtc.log.template.DslTemplate;

import java.io.IOException;

import org.apache.commons.codec.binary.Base64;
import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.message.BasicHeader;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.util.StringUtils;

/**
 * @ Description：es 配置
 */
@Configuration
public class ElasticsearchConfig {
    @Autowired
    private ElasticProperties elasticProperties;

    /**
     * es客户端
     * @return
     */
    @Bean
    public RestClient elasticsearchClient() {
        HttpHost[] httpHosts = buildHosts(elasticProperties.getHosts());
        String user = elasticProperties.getUsername();
        String password = elasticProperties.getPassword();

        RestClientBuilder restClientBuilder = RestClient.builder(httpHosts);
        // The header value is "Basic " followed by the Base64 of "user:password", and it is sent
        // as a default header on every request from this client.
        if(!StringUtils.isEmpty(user)){
            String auth = String.format("%s:%s", user, password);
            String encoded = Base64.encodeBase64String(auth.getBytes());
            Header[] defaultHeaders = new Header[]{new BasicHeader("Authorization", "Basic "+encoded)};
            restClientBuilder.setDefaultHeaders(defaultHeaders);
        }
        return restClientBuilder.build();
    }

    /**
     * 配置集群（以逗号隔开）
     * @param hosts
     * @return
     */
    private HttpHost[] buildHosts(String hosts) {
        // Full-width commas are accepted as separators too, so "a:9201，b" yields host a on port
        // 9201 and host b on port 9200, both over http.
        hosts = hosts.replace("，", ",");
        String[] hs = hosts.split(",");
        HttpHost[] httpHosts = new HttpHost[hs.length];
        for (int i = 0; i < httpHosts.length; i++) {
            String[] arr = hs[i].split(":");
            // An entry without a port gets 9200, the Elasticsearch default port. A non-numeric
            // port makes parseInt throw NumberFormatException, which fails bean creation.
            if(arr.length==1){
                httpHosts[i] = new HttpHost(arr[0].trim(), 9200, "http");
            }else if(arr.length==2){
                httpHosts[i] = new HttpHost(arr[0].trim(), Integer.parseInt(arr[1].trim()), "http");
            }
        }
        return httpHosts;
    }
    /**
     * dsl 请求模板加载
     * @return
     */
    @Bean
    DslTemplate dslTemplate() throws IOException {
        // An IOException while loading the templates propagates and fails context startup.
        return new DslTemplate(elasticProperties.getTemplateLoaderPath());
    }
}
