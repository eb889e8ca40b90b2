/*
 * Feign client of the service echo-app with one GET of /echo; the secured test checks only that it
 * is registered.
 */
package cn.syvatec.gtc.starter.gscas.app.clients;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;

@FeignClient(name = "echo-app")
public interface EchoClient {
    @GetMapping("/echo")
    String echo();
}
