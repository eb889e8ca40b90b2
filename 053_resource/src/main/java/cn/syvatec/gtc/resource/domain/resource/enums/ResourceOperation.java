/*
 * Operations recorded against a resource. Each constant's value equals its own name, so getValue()
 * and name() return the same string, while remark holds the display label.
 */
package cn.syvatec.gtc.resource.domain.resource.enums;

public enum ResourceOperation {
    register("register","注册"),
    authorize("authorize","授权"),
    authentication("authentication","访问"),
    apply("apply","申请"),
    delete("delete","删除"),
    downloads("downloads","下载量");
    private String value;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    private String remark;

    ResourceOperation(String value,String remark) {
        this.value = value;
        this.remark = remark;
    }
}
