/*
 * Binds the blockchain.fabric.client.* keys into five string fields: one CA server address plus a
 * name and a server for both the peer and the orderer. Fields not set in configuration stay null,
 * because none has a default.
 */
package cn.syvatec.gtc.chain.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Fabric身份认证服务
 * 用于Fabric区块链证书申请
 *
 */
@ConfigurationProperties(prefix = "blockchain.fabric.client")
public class FabricClientProperties {

    // Fabric客户端服务器配置
    private String caServer;
    // peer节点名称
    private String peerName;
    // peer节点服务
    private String peerServer;
    // 排序节点名称
    private String ordererName;
    // 排序节点服务
    private String ordererServer;

    /**
     * AuthUserDetailsServiceImpl passes this value to FabricService.getHfCaClient as the CA URL
     * when checking a login.
     */
    public String getCaServer() {
        return caServer;
    }

    public void setCaServer(String caServer) {
        this.caServer = caServer;
    }

    public String getPeerServer() {
        return peerServer;
    }

    public void setPeerServer(String peerServer) {
        this.peerServer = peerServer;
    }

    public String getOrdererServer() {
        return ordererServer;
    }

    public void setOrdererServer(String ordererServer) {
        this.ordererServer = ordererServer;
    }

    public String getPeerName() {
        return peerName;
    }

    public void setPeerName(String peerName) {
        this.peerName = peerName;
    }

    public String getOrdererName() {
        return ordererName;
    }

    public void setOrdererName(String ordererName) {
        this.ordererName = ordererName;
    }
}
