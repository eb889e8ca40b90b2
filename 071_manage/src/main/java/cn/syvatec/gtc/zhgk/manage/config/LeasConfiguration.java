/*
 * Reads two base URLs from the properties zfxcClient.url and hystClient.url through setter
 * injection, and publishes a LeasClient and an InsightClient bean, each built on one of those
 * URLs.
 */
package cn.syvatec.gtc.zhgk.manage.config;

import cn.syvatec.api.DefaultInsightClient;
import cn.syvatec.api.DefaultLeasClient;
import cn.syvatec.api.InsightClient;
import cn.syvatec.api.LeasClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class LeasConfiguration {
    private String zfxcUrl;
    private String hystUrl;

    @Bean
    public LeasClient leasClient() {
        // Spring runs the @Value setters on this configuration instance before calling its @Bean
        // methods, so the URL fields are set when the clients are built; the placeholders carry no
        // default value.
        return new DefaultLeasClient(zfxcUrl);
    }

    @Bean
    public InsightClient insightClient() {
        return new DefaultInsightClient(hystUrl);
    }

    public String getZfxcUrl() {
        return zfxcUrl;
    }

    @Value("${zfxcClient.url}")
    public void setZfxcUrl(String zfxcUrl) {
        this.zfxcUrl = zfxcUrl;
    }

    public String getHystUrl() {
        return hystUrl;
    }

    @Value("${hystClient.url}")
    public void setHystUrl(String hystUrl) {
        this.hystUrl = hystUrl;
    }
}
