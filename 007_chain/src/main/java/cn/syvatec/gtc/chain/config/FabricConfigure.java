/*
 * Active when blockchain.platform is "fabric" or not set at all. It injects the Fabric account and
 * client properties but declares no beans of its own.
 */
package cn.syvatec.gtc.chain.config;

import cn.syvatec.gtc.chain.property.FabricAccountProperties;
import cn.syvatec.gtc.chain.property.FabricClientProperties;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Configuration;

/**
 * blockchain.platform=fabric 配置生效
 * blockchain.platform=fabric 不配置也生效
 */
@Configuration
@ConditionalOnProperty(prefix = "blockchain", name = "platform", havingValue = "fabric", matchIfMissing = true)
public class FabricConfigure {

    /**
     * The injected properties are bound from configuration because ChainApp enables these property
     * classes.
     */
    @Autowired
    private FabricAccountProperties accountProperties;

    @Autowired
    private FabricClientProperties clientProperties;
}
