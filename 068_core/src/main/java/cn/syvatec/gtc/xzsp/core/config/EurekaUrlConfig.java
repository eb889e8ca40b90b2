/*
 * Keeps a process-wide cache that maps each service id to one base URL, picked at random from the
 * instances the discovery client reports. Once Spring has injected the client, afterPropertiesSet
 * fills the cache, and later calls to refresh overwrite its entries. getServiceUrl reads the cache
 * first. On a miss it asks discovery itself, looking up the client bean through SpringConfig, then
 * falls back to a configuration property named by the service id. Any non-blank result is cached.
 * Entries are overwritten but never removed.
 */
package cn.syvatec.gtc.xzsp.core.config;

import cn.syvatec.gtc.xzsp.core.utils.CommonUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.stereotype.Component;

@Component
public class EurekaUrlConfig implements InitializingBean {

    private static final Logger log = LoggerFactory.getLogger(EurekaUrlConfig.class);

    /**
     * Static, so the Spring bean and static callers share one map; ConcurrentHashMap lets the
     * scheduled refresh and request threads touch it at once.
     */
    private static final Map<String, String> URL_CACHE = new ConcurrentHashMap<>();

    @Autowired
    DiscoveryClient discoveryClient;

    private EurekaUrlConfig() {

    }

    @Override
    public void afterPropertiesSet() throws Exception {
        refresh(discoveryClient);
    }

    /**
     * Each listed service gets a freshly chosen instance URL. A service whose instance list comes
     * back empty keeps its old entry. A null client or an empty service list changes nothing.
     */
    public static void refresh(DiscoveryClient discoveryClient) {
        if (discoveryClient != null) {
            List<String> serviceIdList = discoveryClient.getServices();
            if (CollectionUtils.isNotEmpty(serviceIdList)) {
                serviceIdList.forEach(serviceId -> {
                    String serviceUrl = getServiceUrlFromEureka(serviceId, discoveryClient);
                    // ConcurrentHashMap 不允许 null 值
                    if (serviceUrl != null) {
                        URL_CACHE.put(serviceId, serviceUrl);
                    }
                });
            }
        }
    }

    public static String getServiceUrl(String serviceId) {
        if (StringUtils.isNotBlank(serviceId)) {
            String serviceUrl = URL_CACHE.get(serviceId);
            if (StringUtils.isBlank(serviceUrl)) {
                // Passing null makes the lookup fetch the DiscoveryClient bean, so this static
                // path works without an injected client.
                serviceUrl = getServiceUrlFromEureka(serviceId, null);
                if (StringUtils.isBlank(serviceUrl)) {
                    serviceUrl = CommonUtil.getProperty(serviceId);
                }
                // Blank results are not cached, so the next call for that id tries discovery and
                // the property again.
                if (StringUtils.isNotBlank(serviceUrl)) {
                    URL_CACHE.put(serviceId, serviceUrl);
                }
            }
            return serviceUrl;
        }

        return null;
    }

    private static String getServiceUrlFromEureka(String serviceId, DiscoveryClient discoveryClient) {
        if (discoveryClient == null) {
            discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        }
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                // With three instances the bounds passed are 0 and 2, so each call may pick a
                // different instance's URI.
                int rn = CommonUtil.getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }
}
