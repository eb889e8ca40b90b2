/*
 * Menu entry with a parent link, a sort position and an attached form view id.
 */
package cn.syvatec.gtc.formclient.common.dto;


import lombok.Data;

/**
 * 表单菜单
 */
@Data
public class FormMenuDTO {
    private String menuId;
    private String menuName;
    private String parentId;
    private Integer sort;
    private String formViewId;
}
