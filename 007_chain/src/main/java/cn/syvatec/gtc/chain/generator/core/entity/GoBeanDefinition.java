/*
 * Describes one Go struct: name, description, field definitions and an integer primary flag.
 */
package cn.syvatec.gtc.chain.generator.core.entity;

import java.util.List;

import lombok.Data;

@Data
public class GoBeanDefinition {

    private String beanName;

    private String beanDesc;

    List<GoFieldDefinition> goFieldDefinitionList;

    private Integer isPrimary;
}
