/*
 * Extends ModuleDto with child modules, link and href, name and title, and a depth, and sorts
 * modules by the inherited sequence number. setLink and setName each write two fields, so the
 * order of setter calls decides which value survives.
 */
package cn.syvatec.gtc.portal.client.vo;

import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

public class ModuleVO extends ModuleDto implements Comparable<ModuleVO> {
    private List<ModuleVO> children;
    private String link;
    private String href;
    private String name;
    private String title;
    private Integer depth;

    @Override
    public int compareTo(ModuleVO o) {
        // Sorts ascending by sequence number: 2 against 5 gives -3, so the first module comes
        // first.
        return super.getSequenceNumber() - o.getSequenceNumber();
    }

    public void setLink(String link) {
        // href mirrors link, so a later setLink overwrites an earlier setHref. To make the two
        // differ, call setHref after setLink; setName keeps title in step with name the same way.
        this.link = link;
        this.href = link;
    }

    public void setName(String name) {
        this.name = name;
        this.title = name;
    }

    public List<ModuleVO> getChildren() {
        return children;
    }

    public String getLink() {
        return link;
    }

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public Integer getDepth() {
        return depth;
    }

    public void setChildren(List<ModuleVO> children) {
        this.children = children;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }
}
