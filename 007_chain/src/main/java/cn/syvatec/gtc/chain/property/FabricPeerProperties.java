/*
 * Binds the indexed list under blockchain.fabric.peers into FabricPeerInfo elements.
 */
package cn.syvatec.gtc.chain.property;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Fabric peer节点列表配置
 *
 */
@ConfigurationProperties(prefix = "blockchain.fabric")
public class FabricPeerProperties {

    /**
     * Null when no peers are configured.
     */
    List<FabricPeerInfo> peers;

    public List<FabricPeerInfo> getPeers() {
        return peers;
    }

    public void setPeers(List<FabricPeerInfo> peers) {
        this.peers = peers;
    }
}
