/*
 * Keeps a static cache that maps service ids to base URLs for remote calls. At bean
 * initialization, afterPropertiesSet fills the cache from every service the DiscoveryClient
 * reports, choosing one instance at random per service. getServiceUrl serves from the cache. On a
 * miss it tries the discovery client, then a local property named after the service id, and caches
 * any non-blank result.
 */
package cn.syvatec.gtc.workflow.ui.config.handle;

import cn.syvatec.gtc.workflow.ui.utils.CommonUtil;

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
 * @description remotecall服务地址配置
 */
@Component
public class EurekaUrlConfig implements InitializingBean {
    private static final Logger log = LoggerFactory.getLogger(EurekaUrlConfig.class);

    /**
     * 缓存机制。防止频繁刷新服务。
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
     * 功能描述: 刷新服务器地址列表<br>
     *
     * @param discoveryClient
     */
    public static void refresh(DiscoveryClient discoveryClient) {
        // Services that now return no instance keep their previously cached URL, because only
        // non-null URLs are stored.
        if (discoveryClient != null) {
            List<String> serviceIdList = discoveryClient.getServices();
            if (CollectionUtils.isNotEmpty(serviceIdList)) {
                serviceIdList.forEach((serviceId) -> {
                    String serviceUrl = getServiceUrlFromEureka(serviceId, discoveryClient);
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
            // A blank cached value counts as a miss.
            if (StringUtils.isBlank(serviceUrl)) {
                //缓存中没有时，从注册中心获取
                serviceUrl = getServiceUrlFromEureka(serviceId, null);

                if (StringUtils.isBlank(serviceUrl)) {
                    //注册中心也没有时，读取本地配置
                    serviceUrl = CommonUtil.getProperty(serviceId);
                }
                //都没找到正常url。就不要塞到map里去了
                if (StringUtils.isNotBlank(serviceUrl)) {
                    // Blank results are not cached, so a later call for the same id retries
                    // discovery and the property lookup.
                    URL_CACHE.put(serviceId, serviceUrl);
                }
            }
            return serviceUrl;
        }

        return null;
    }

    /**
     * 功能描述: 从注册中心随机获取一个服务实例地址<br>
     *
     * @param serviceId
     * @param discoveryClient
     * @return
     */
    private static String getServiceUrlFromEureka(String serviceId, DiscoveryClient discoveryClient) {
        // On the getServiceUrl path no client is passed in, so the DiscoveryClient bean is fetched
        // through SpringConfig.
        if (discoveryClient == null) {
            discoveryClient = SpringConfig.getBean(DiscoveryClient.class);
        }
        if (discoveryClient != null) {
            List<ServiceInstance> serviceList = discoveryClient.getInstances(serviceId);
            if (CollectionUtils.isNotEmpty(serviceList)) {
                // Passes 0 and size-1 as the bounds, so three instances give bounds 0 and 2.
                // Repeated lookups can therefore return different instances' URIs.
                int rn = CommonUtil.getRandomNumberInRange(0, serviceList.size() - 1);
                return serviceList.get(rn).getUri().toString();
            }
        }
        return null;
    }
}
