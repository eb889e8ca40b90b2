/*
 * Carries entity metadata from the model service as a Lombok bean with generated accessors,
 * equals, hashCode and toString.
 */
package cn.syvatec.gtc.model.common.dto;

import lombok.Data;

/**
 * 模型定义（模型中心返回的实体元数据，客户端只取名称与描述）
 */
@Data
public class EntityMeta {
    private String entityName;
    private String description;
    private String databaseConnectionName;
}
