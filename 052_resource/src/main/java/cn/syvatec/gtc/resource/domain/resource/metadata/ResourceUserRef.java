/*
 * JPA entity in gt_resource_user_ref, keyed by the generated 32-character id. It extends ID rather
 * than BaseEntity, so it has no enabled flag or timestamps.
 */
package cn.syvatec.gtc.resource.domain.resource.metadata;

import cn.syvatec.gtc.resource.domain.ID;

import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * 用户与资源的关系：用户打开过或收藏的资源
 */
@Entity
@Table(name = "gt_resource_user_ref")
public class ResourceUserRef extends ID {

    private String userId;

    private String resourceId;

    private String resourceName;

    /**
     * A Boolean wrapper, so a row can hold null as well as true or false.
     */
    private Boolean isFavorite;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceName() {
        return resourceName;
    }

    public void setResourceName(String resourceName) {
        this.resourceName = resourceName;
    }

    /**
     * Named getIsFavorite, so JPA's property access sees a property called isFavorite.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }
}
