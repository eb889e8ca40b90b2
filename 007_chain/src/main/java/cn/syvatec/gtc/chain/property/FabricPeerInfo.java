package cn.syvatec.gtc.chain.property;

import lombok.Data;

/**
 * 一个 peer 节点：名称、grpc 地址，及登录其主机的 ssh 用户、密码、端口
 */
@Data
public class FabricPeerInfo {

    private String name;

    private String url;

    private String shhUser;

    private String shhPwd;

    private Integer shhPort;
}
