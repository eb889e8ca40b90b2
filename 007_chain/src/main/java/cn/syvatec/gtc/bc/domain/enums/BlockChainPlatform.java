package cn.syvatec.gtc.bc.domain.enums;

/**
 * Chain platforms the chain service can call (setting blockchain.platform).
 */
public enum BlockChainPlatform {
    FABRIC, ALI_FABRIC
}
