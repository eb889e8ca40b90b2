/*
 * JPA entity in table gt_capable that ties one service capability to its resource, with every
 * mapping placed on a getter.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * 资源的一种服务能力：类型、地址与能力信息（JSON）
 */
@Entity
@Table(name = "gt_capable")
public class Capable extends BaseEntity {

    private Resource resource;

    private CapableType type;

    private String url;

    private String info;

    /**
     * Many capabilities can point to one Resource; the join column takes JPA's default name,
     * resource_id.
     */
    @ManyToOne
    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    /**
     * Stores the constant's name, so reordering CapableType constants keeps saved rows readable
     * but renaming a constant does not.
     */
    @Enumerated(EnumType.STRING)
    public CapableType getType() {
        return type;
    }

    public void setType(CapableType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Mapped as a text column, so long JSON is not held to the default 255-character string
     * column.
     */
    @Column(columnDefinition = "text")
    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
