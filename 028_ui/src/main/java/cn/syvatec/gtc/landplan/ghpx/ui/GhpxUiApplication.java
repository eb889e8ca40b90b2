/*
 * Boots the Spring application, with component scanning limited to this UI package and a shared
 * core config package, and names three client packages for its Feign clients.
 */
package cn.syvatec.gtc.landplan.ghpx.ui;

import cn.syvatec.gtc.starter.gscas.SyvaTecSecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.context.annotation.ComponentScan;

@ComponentScan({"cn.syvatec.gtc.landplan.ghpx.ui","cn.syvatec.gtc.landplan.core.config.common"})
@SyvaTecSecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients","cn.syvatec.gtc.storage.clients","cn.syvatec.gtc.landplan.index.common.client"})
public class GhpxUiApplication {

    public static void main(String[] args) {
        SpringApplication.run(GhpxUiApplication.class, args);
    }

}
