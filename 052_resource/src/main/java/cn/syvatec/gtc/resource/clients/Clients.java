/*
 * Picks one registered instance of a named service from a Spring Cloud DiscoveryClient and exposes
 * its URI. getRandomServiceURI delegates to getRandomServiceInstanceById, which throws
 * DiscoverClientNotFoundException instead of returning null.
 */
package cn.syvatec.gtc.resource.clients;

import cn.syvatec.gtc.resource.ex.DiscoverClientNotFoundException;

import java.net.URI;
import java.util.Optional;

import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;

public class Clients {
    private DiscoveryClient discoveryClient;

    public Clients (DiscoveryClient discoveryClient) {
        this.discoveryClient = discoveryClient;
    }

    /**
     * 获取服务随机实例
     *
     * @param appId 服务名称
     * @return 服务实例
     */
    public ServiceInstance getRandomServiceInstanceById(String appId){
        // The throw below is reached in three cases: a null client, an appId that is not among the
        // registered service names, or a service with no instances.
        if (discoveryClient != null && discoveryClient.getServices().stream().anyMatch(s -> s.equals(appId))) {
            // findAny takes whatever instance the stream yields, and nothing here shuffles or
            // balances the choice.
            Optional<ServiceInstance> optional = discoveryClient.getInstances(appId).stream().findAny();
            if (optional.isPresent()){
                return optional.get();
            }
        }
        throw new DiscoverClientNotFoundException(appId);
    }

    public URI getRandomServiceURI(String appId){
        ServiceInstance service = getRandomServiceInstanceById(appId);
        return  service.getUri();
    }
}
