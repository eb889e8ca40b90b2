/*
 * Carries a category tag as an id and a name; GroupDto and ModelDto each hold a list of these.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 类别标签
 */
public class CategoryTagDto {
    private String id;

    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
