/*
 * Carries a model type as an id and a name, together with the id of the service group it belongs
 * to.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 模型类型 of one service group
 */
public class ModelTypeDto {
    private String id;

    private String name;

    /**
     * The service group is referred to only by its id string, not by an object.
     */
    private String serviceGroupId;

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

    public String getServiceGroupId() {
        return serviceGroupId;
    }

    public void setServiceGroupId(String serviceGroupId) {
        this.serviceGroupId = serviceGroupId;
    }
}
