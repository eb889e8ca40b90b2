/*
 * Carries a named mapping description with free text, tied to one element.
 */
package cn.syvatec.gtc.bpmnio.common.domain;

/**
 * 映射关系描述, elementsId is the id of the element it belongs to
 */
public class MappingDescDto {
    private String id;

    private String name;

    private String description;

    /**
     * Holds the id of the ElementsDto this description belongs to as a plain string; nothing here
     * checks that such an element exists.
     */
    private String elementsId;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getElementsId() {
        return elementsId;
    }

    public void setElementsId(String elementsId) {
        this.elementsId = elementsId;
    }
}
