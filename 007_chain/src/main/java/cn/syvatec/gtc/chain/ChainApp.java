/*
 * Boots the chain service as a Spring Cloud application and enables binding for six property
 * classes, so configuration such as ApiBrand can be injected into the Swagger setup and the Fabric
 * account and client settings into the Fabric configuration.
 */
package cn.syvatec.gtc.chain;

import cn.syvatec.gtc.chain.property.BlockChainProperties;
import cn.syvatec.gtc.chain.property.FabricAccountProperties;
import cn.syvatec.gtc.chain.property.FabricClientProperties;
import cn.syvatec.gtc.chain.property.FabricPeerProperties;
import cn.syvatec.gtc.chain.property.XsdConfigInfo;
import cn.syvatec.gtc.common.properties.api.ApiBrand;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.cloud.client.SpringCloudApplication;

/**
 * On top of Spring Boot auto-configuration and component scanning from this package, the
 * annotation also turns on service discovery and circuit breaking.
 */
@SpringCloudApplication
@EnableConfigurationProperties({XsdConfigInfo.class, BlockChainProperties.class, FabricAccountProperties.class, FabricClientProperties.class, ApiBrand.class, FabricPeerProperties.class})
public class ChainApp {
	public static void main(String[] args) {
		SpringApplication.run(ChainApp.class, args);
	}

}
