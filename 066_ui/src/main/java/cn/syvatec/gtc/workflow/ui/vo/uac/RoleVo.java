/*
 * Holds one role offered when a task is forwarded: an id, an alias and a name, each set separately
 * and null until set.
 */
package cn.syvatec.gtc.workflow.ui.vo.uac;

/**
 * 转发节点可选角色
 */
public class RoleVo {
    private String id;
    private String alias;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
