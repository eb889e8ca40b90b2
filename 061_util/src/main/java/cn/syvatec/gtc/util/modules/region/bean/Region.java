/*
 * Maps one administrative region, with the enabled flag inherited, and links it into a tree
 * through parent_id. The child list is the inverse side of that link and is not written back.
 */
package cn.syvatec.gtc.util.modules.region.bean;

import cn.syvatec.gtc.util.entity.EnableEntity;

import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * 行政区域. regionLevel 1 is a root (province), each child one level deeper than its parent.
 */
@Entity
@Table(name = "util_region")
public class Region extends EnableEntity {
    private String code;
    private String name;
    private int regionLevel;
    private Region parent;
    private List<Region> children;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRegionLevel() {
        return regionLevel;
    }

    public void setRegionLevel(int regionLevel) {
        this.regionLevel = regionLevel;
    }

    /**
     * JPA fetches a many-to-one eagerly by default, so loading a region also loads its chain of
     * ancestors up to the root.
     */
    @ManyToOne
    @JoinColumn(name = "parent_id")
    public Region getParent() {
        return parent;
    }

    public void setParent(Region parent) {
        this.parent = parent;
    }

    /**
     * Mapped by parent: adding to this list alone stores nothing; a child joins a region only once
     * its own parent is set.
     */
    @OneToMany(mappedBy = "parent")
    public List<Region> getChildren() {
        return children;
    }

    public void setChildren(List<Region> children) {
        this.children = children;
    }
}
