/*
 * Keeps a static, thread-safe map from service id to the URI of one randomly picked registered
 * instance. afterPropertiesSet fills it once the bean's DiscoveryClient is injected, and
 * ScheduleTaskConfig calls refresh again every minute. getServiceUrl reads the map first. On a
 * miss it asks discovery through the Spring context, then falls back to a property keyed by the
 * service id, and caches only non-blank results. The static state is shared by every caller,
 * whether or not it holds the bean.
 */
package cn.syvatec.gtc.portal.core.config;

import cn.syvatec.gtc.portal.core.utils.CommonUtil;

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
     * Entries are only added or overwritten, never removed.
     */
    private static final Map<String, String> URL_CACHE = new ConcurrentHashMap<>();
    @Autowired
    DiscoveryClient discoveryClient;

    /**
     * Spring still creates the bean through reflection; callers use the static methods.
     */
    private EurekaUrlConfig() {
    }

    /**
     * This runs after injection, so the cache is filled before the first scheduled refresh.
     */
    public void afterPropertiesSet() throws Exception {
        refresh(discoveryClient);
    }

    /**
     * Overwrites entries for currently listed services that have instances with a freshly picked
     * instance. Other ids keep their old URL.
     */
    public static void refresh(DiscoveryClient discoveryClient) {
        // With a null client or an empty service list the cache is left as it was.
        if (discoveryClient != null) {
            final List<String> serviceIdList = discoveryClient.getServices();
            if (CollectionUtils.isNotEmpty(serviceIdList)) {
                serviceIdList.forEach(serviceId -> {
                    final String serviceUrl = getServiceUrlFromEureka(serviceId, discoveryClient);
                    if (serviceUrl != null) {
                        URL_CACHE.put(serviceId, serviceUrl);
                    }
                });
            }
        }
    }


    public static String getServiceUrl(String serviceId) {
        // A null or blank id returns null and never touches the cache.
        if (StringUtils.isNotBlank(serviceId)) {
            String serviceUrl = URL_CACHE.get(serviceId);
            if (StringUtils.isBlank(serviceUrl)) {
                // Passing null makes the helper fetch the DiscoveryClient bean itself.
                serviceUrl = getServiceUrlFromEureka(serviceId, null);
                if (StringUtils.isBlank(serviceUrl)) {
                    // The property key is the service id itself, so getServiceUrl("x") reads
                    // property "x". If this is blank too, nothing is cached and the next call
                    // tries every source again.
                    serviceUrl = CommonUtil.getProperty(serviceId);
                }
                if (StringUtils.isNotBlank(serviceUrl)) {
                    URL_CACHE.put(serviceId, serviceUrl);
                }
            }
            return serviceUrl;
        } else {
            return null;
        }
    }

    private static String getServiceUrlFromEureka(final String serviceId, DiscoveryClient discoveryClient) {
        // Only getServiceUrl passes null; refresh always supplies its own client.
        if (discoveryClient == null) {
            discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        }
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                // The helper receives 0 and size-1; with three instances that is 0 and 2. Each
                // refresh may pick a different instance, so the cached URL can move between calls.
                final int rn = CommonUtil.getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }
}
