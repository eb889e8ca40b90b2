package cn.syvatec.gtc.deploy.example;

import cn.syvatec.gtc.deploy.client.ConfigApiClient;
import cn.syvatec.gtc.deploy.common.dto.HostConfigDTO;

import java.util.List;

/**
 * Example: a program asks the deploy service (its address the first argument, default the
 * stand-in in stubs/services-app) for the hosts it deploys to. ConfigApiClient signs each request
 * with the shared key; an unsigned or refused request gives no hosts.
 */
public class HostListExample {

    public static void main(String[] args) {
        String deployUrl = args.length > 0 ? args[0] : "http://127.0.0.1:8099";
        List<HostConfigDTO> hosts = ConfigApiClient.listHost(deployUrl);
        System.out.println("hosts: " + hosts.size());
        for (HostConfigDTO host : hosts) {
            System.out.println(host.getId() + " " + host.getIp());
        }
    }
}
