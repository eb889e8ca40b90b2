/*
 * Node of the tree of menus and form states.
 */
package cn.syvatec.gtc.formclient.common.result;

import lombok.Data;

/**
 * 树节点（菜单与表单状态树）
 */
@Data
public class TreeModel {
    private String id;
    private String pId;
    private String name;
    /**
     * "true" / "false"
     */
    private String isParent;
    private Integer order;
    /**
     * 表单状态已挂在视图下
     */
    private boolean checked;

    /**
     * These accessors are written by hand, so Lombok skips its getPId/setPId and bean tools such
     * as Jackson name the property pId rather than pid.
     */
    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }
}
