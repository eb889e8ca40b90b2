package cn.syvatec.gtc.landplan.monitor;

import cn.syvatec.gtc.starter.gcas.SyvaTecCloudApplication;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.context.annotation.ComponentScan;

/**
 * Scanning the common package (and the core SpringConfig that Constants reads) registers the shared beans here; entities come only from the
 * monitor entity package named below.
 */
@ComponentScan({"cn.syvatec.gtc.landplan.monitor", "cn.syvatec.gtc.landplan.common",
        "cn.syvatec.gtc.landplan.core.config.common"})
@EntityScan("cn.syvatec.gtc.landplan.common.entity.monitor")
@SyvaTecCloudApplication(feignClientsPackages = {"cn.syvatec.gtc.clients",
        "cn.syvatec.gtc.workflow.clients", "cn.syvatec.gtc.category.client",
        "cn.syvatec.gtc.landplan.common.clients", "cn.syvatec.gtc.landplan.index.common.client",
        "cn.syvatec.gtc.landplan.examine.common.client"})
public class MonitorApplication {
    /**
     *
     * @param args 参数
     */
    public static void main(String[] args) {
        SpringApplication.run(MonitorApplication.class, args);
    }
}
