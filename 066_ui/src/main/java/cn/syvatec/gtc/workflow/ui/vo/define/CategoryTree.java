/*
 * Set up in one constructor call with name, description and pid. pid links a node to its parent by
 * the parent's name, not an id, so two categories sharing a name could not be told apart as
 * parents.
 */
package cn.syvatec.gtc.workflow.ui.vo.define;

/**
 * 分类树节点：pid 为上级分类名称，根节点为 null
 */
public class CategoryTree {
    public CategoryTree(String name, String description, String pid) {
        this.name = name;
        this.description = description;
        this.pid = pid;
    }

    private String name;
    private String description;
    private String pid;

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

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
