/*
 * Describes one node of a folder tree as a mutable bean: a name, two authority strings and a list
 * of role ids. Child nodes are instances of the same type, so a whole tree is built by nesting
 * nodes through setChildren.
 */
package cn.syvatec.gtc.storage.domain.dto;

import java.util.List;

public class FolderTreeDTO {
    private String name;
    private String defaultAuthority;
    private String roleAuthority;
    private List<String> roleIds;
    /**
     * Stays null until setChildren is called, and the getter returns that same list, so a change
     * made through it alters this node's subtree.
     */
    private List<FolderTreeDTO> children;

    public String getName() {
        return name;
    }

    public String getDefaultAuthority() {
        return defaultAuthority;
    }

    public String getRoleAuthority() {
        return roleAuthority;
    }

    public List<String> getRoleIds() {
        return roleIds;
    }

    public List<FolderTreeDTO> getChildren() {
        return children;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDefaultAuthority(String defaultAuthority) {
        this.defaultAuthority = defaultAuthority;
    }

    public void setRoleAuthority(String roleAuthority) {
        this.roleAuthority = roleAuthority;
    }

    public void setRoleIds(List<String> roleIds) {
        this.roleIds = roleIds;
    }

    public void setChildren(List<FolderTreeDTO> children) {
        this.children = children;
    }
}
