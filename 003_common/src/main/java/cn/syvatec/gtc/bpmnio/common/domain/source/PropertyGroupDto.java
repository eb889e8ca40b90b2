/*
 * Holds a property group's id, label, type and description as plain strings with bare getters and
 * setters.
 */
package cn.syvatec.gtc.bpmnio.common.domain.source;

/**
 * 功能描述：属性分组对象
 */
public class PropertyGroupDto {
    private String id;//分组id
    /**
     * Spelled lable in the field and its accessors, so bean-based JSON uses that name.
     */
    private String lable;//名称
    private String type;//类型
    private String desc;//描述

    public void setId(String id) {
        this.id = id;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getId() {
        return id;
    }

    public String getLable() {
        return lable;
    }

    public String getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }
}
