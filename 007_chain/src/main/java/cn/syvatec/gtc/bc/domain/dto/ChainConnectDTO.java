package cn.syvatec.gtc.bc.domain.dto;

import lombok.Data;
import lombok.experimental.Accessors;

/**
 * Where and as whom a chain call connects; when absent the configured account and client are used.
 */
@Data
@Accessors(chain = true)
public class ChainConnectDTO {

    private String caServer;

    private String userId;

    private String secret;

    private String orgName;

    private String orgMsp;

    private String peerName;

    private String peerServer;

    private String ordererName;

    private String ordererServer;
}
