/*
 * JPA entity in table gt_resource whose only column of its own is source. Like the inherited id,
 * source is mapped on the getter, and it is kept as text so long JSON fits.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.BaseEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 资源
 */
@Entity
@Table(name = "gt_resource")
public class Resource extends BaseEntity {

    private String source;

    /**
     * 资源来源信息（JSON），如属性拆分配置 splitConfig
     */
    @Column(columnDefinition = "text")
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
