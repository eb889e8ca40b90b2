/*
 * Names operations on a resource. Each constant carries a value string equal to its own name and a
 * Chinese remark, both set once by the constructor.
 */
package cn.syvatec.gtc.resource.domain.resource.enums;

public enum ResourceOperation {

    register("register","注册"),
    authorize("authorize","授权"),
    authentication("authentication","访问"),
    apply("apply","申请"),

    delete("delete","删除"),
    retrieved("retrieved","取回"),
    downloads("downloads","下载量")

    ;


    /**
     * There are no setters, so value and remark keep what the constructor assigned.
     */
    private String value;
    private String remark;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }

    ResourceOperation(String value,String remark) {
        this.value = value;
        this.remark = remark;
    }
}
