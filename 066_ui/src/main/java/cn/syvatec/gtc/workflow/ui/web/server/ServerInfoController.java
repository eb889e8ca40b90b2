/*
 * Exposes a REST endpoint that asks the discovery client for the registered instances of the named
 * application and returns one instance's URI, picked at random, as text.
 */
package cn.syvatec.gtc.workflow.ui.web.server;

import java.util.List;
import java.util.Random;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cloud.client.ServiceInstance;
import org.springframework.cloud.client.discovery.DiscoveryClient;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/***
 * 根据服务名称，随机返回服务地址
 *
 */
@RestController
@RequestMapping("/app/rest/server/{appName}")
public class ServerInfoController {
    @Autowired
    private DiscoveryClient discoveryClient;

    @RequestMapping("/random/url")
    public String getUrl(@PathVariable("appName") String appName){
        List<ServiceInstance> list = discoveryClient.getInstances(appName);
        if(list.size()>0){
            //随机
            int size = new Random().nextInt(list.size());
            return list.get(size).getUri().toString(); //返回服务的地址
        }else{
            // With no registered instance the endpoint returns an empty string instead of an
            // error, so callers must check for it.
            return "";
        }
    }
}
