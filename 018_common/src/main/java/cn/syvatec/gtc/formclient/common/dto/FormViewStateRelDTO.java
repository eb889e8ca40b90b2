/*
 * Link between a form view and a form state, with its order, a menu id, and the state's name and
 * description.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 逻辑表单与表单状态的关系（挂在菜单下）
 */
@Data
public class FormViewStateRelDTO {
    private String id;
    private String formViewId;
    private String formStateId;
    private Integer relOrder;
    private String formMenuId;
    private String formStateName;
    private String formStateDesc;
}
