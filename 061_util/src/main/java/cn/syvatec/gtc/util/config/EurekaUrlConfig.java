/*
 * Keeps a static map from service id to one base URL, filled from the Spring Cloud discovery
 * client. When the bean is initialised, afterPropertiesSet calls refresh, which stores one
 * randomly chosen instance URI for every registered service; ScheduleTaskConfig calls refresh
 * again each minute. getServiceUrl reads the map, and on a miss it asks discovery directly, then
 * falls back to a configured property. Only non-blank results are stored, and entries are
 * overwritten here but never removed.
 */
package cn.syvatec.gtc.util.config;

import cn.syvatec.gtc.util.utils.CommonUtil;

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

/**
 * Eureka service config
 * 
 */
@Component
public class EurekaUrlConfig implements InitializingBean {
    
    private static final Logger log = LoggerFactory.getLogger(EurekaUrlConfig.class);
    /**
     * Static, so the static methods and the Spring-managed instance share one map. Concurrent,
     * because the scheduler thread writes while request threads read. ConcurrentHashMap throws on
     * a null value, which is why every put is guarded by a blank check.
     */
    private final static Map<String, String> URL_CACHE = new ConcurrentHashMap<>();
    
    @Autowired
    DiscoveryClient discoveryClient;
    
    /**
     * Spring still builds the single bean through reflection; other callers use the static
     * methods.
     */
    private EurekaUrlConfig() {
    }
    
    @Override
    public void afterPropertiesSet() throws Exception {
        refresh(discoveryClient);
    }
    
    /**
     * Reloads the cached url of every registered service
     * 
     * @param discoveryClient
     */
    public static void refresh(DiscoveryClient discoveryClient) {
        // A null client leaves the cache exactly as it was.
        if (discoveryClient != null) {
            List<String> serviceIdList = discoveryClient.getServices();
            if (CollectionUtils.isNotEmpty(serviceIdList)) {
                serviceIdList.forEach(serviceId -> {
                    String serviceUrl = getServiceUrlFromEureka(serviceId, discoveryClient);
                    if (StringUtils.isNotBlank(serviceUrl)) {
                        // A service that currently has no instances keeps its earlier cached URL
                        // instead of being cleared.
                        URL_CACHE.put(serviceId, serviceUrl);
                    }
                });
            }
        }
    }
    
    /**
     * get Service Url from outer
     * 
     * @param serviceId
     * @return
     */
    public static String getServiceUrl(String serviceId) {
        if (StringUtils.isNotBlank(serviceId)) {
            String serviceUrl = URL_CACHE.get(serviceId);
            if(StringUtils.isBlank(serviceUrl)) {
                // Passing null makes the helper fetch the DiscoveryClient bean itself, because
                // this static method has no injected client.
                serviceUrl = getServiceUrlFromEureka(serviceId, null);
                if(StringUtils.isBlank(serviceUrl)) {
                    // The property key is the service id itself, for example "storage-app".
                    serviceUrl = CommonUtil.getProperty(serviceId);
                }
                // 不能放null值 否则多线程下 容易为null
                if(StringUtils.isNotBlank(serviceUrl)) {
                    URL_CACHE.put(serviceId, serviceUrl);
                }
            }
            return serviceUrl;
        } else {
            return null;
        }
    }
    
    
    private static String getServiceUrlFromEureka(String serviceId, DiscoveryClient discoveryClient) {
        if (discoveryClient == null) {
            discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        }
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                // Picks one instance at random so that different processes spread across
                // instances. With a single instance both bounds are 0. The pick stays cached until
                // the next refresh.
                int rn = CommonUtil.getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }
    
}
