/*
 * Form instance: a model id, a ywbsId and the instance data as a JSON string.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 表单实例：模型、业务标识与模型实例数据（JSON）
 */
@Data
public class FormInstanceDTO {
    private String formModelId;
    private String ywbsId;
    private String data;
}
