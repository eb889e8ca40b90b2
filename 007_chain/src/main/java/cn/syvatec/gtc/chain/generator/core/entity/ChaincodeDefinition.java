/*
 * Holds a chaincode's name, version and the Go struct definitions it contains.
 */
package cn.syvatec.gtc.chain.generator.core.entity;

import java.util.List;

import lombok.Data;

@Data
public class ChaincodeDefinition {

    private String chainCodeName;

    private String version;

    private List<GoBeanDefinition> beanDefinitionList;


}
