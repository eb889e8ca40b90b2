/*
 * Secured test program with one GET handler, /rest/items, that echoes its id parameter and is
 * audited.
 */
package cn.syvatec.gtc.starter.gscas.app;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;
import cn.syvatec.gtc.starter.gscas.annotation.AuditLog;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * feignClientsPackages names where Feign client interfaces are scanned, here the package of
 * EchoClient.
 */
@SyvaTecSecCloudApplication(feignClientsPackages = "cn.syvatec.gtc.starter.gscas.app.clients")
@RestController
public class SecuredApp {

    @GetMapping("/rest/items")
    @AuditLog(event = "item-access", names = "id")
    public String item(@RequestParam("id") String id) {
        return "item " + id;
    }
}
