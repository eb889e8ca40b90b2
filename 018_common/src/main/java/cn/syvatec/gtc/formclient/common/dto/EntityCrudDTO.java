/*
 * Request that names the models to fetch, plus a proid value.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 按模型名称（和项目）取模型实例
 */
@Data
public class EntityCrudDTO {
    private String[] modelNames;
    private String proid;
}
