/*
 * Bound from the blockchain.xsd properties, with fields mapping to kebab-case keys such as
 * blockchain.xsd.xsd-path-bdcdyh.
 */
package cn.syvatec.gtc.chain.property;

import org.springframework.boot.context.properties.ConfigurationProperties;

import lombok.Data;

/**
 * 上链数据的 xsd 校验：校验哪个通道、链码、方法的数据，xsd 文件夹(有/无不动产单元号)，是否区分无单元号
 */
@Data
@ConfigurationProperties(prefix = "blockchain.xsd")
public class XsdConfigInfo {

    private String channel;

    private String chaincode;

    private String function;

    private String xsdPathBdcdyh;

    private String xsdPathNoBdcdyh;

    /**
     * Defaults to false when the key is absent.
     */
    private Boolean noBdcdyhXsdCheckEnable = false;
}
