/*
 * Binds blockchain.platform, defaulting to "fabric"; AuthUserDetailsServiceImpl compares it
 * ignoring case.
 */
package cn.syvatec.gtc.chain.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * 区块链框架信息
 */
@ConfigurationProperties(prefix = "blockchain")
public class BlockChainProperties {

    //fabric框架为：fabric
    private String platform = "fabric";

    public String getPlatform() {
        return platform;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
