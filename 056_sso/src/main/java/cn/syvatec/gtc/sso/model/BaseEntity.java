/*
 * Mapped superclass that gives entities a generated string id plus creation and update timestamps,
 * filled by JPA lifecycle callbacks. The mapping annotations sit on the getters, so persistence
 * reads and writes state through these accessors. Identity is decided by id together with the
 * class Hibernate resolves, so a lazy proxy can equal its loaded entity.
 */
package cn.syvatec.gtc.sso.model;

import cn.syvatec.gtc.sso.model.core.Id;
import cn.syvatec.gtc.sso.model.core.Time;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;
import javax.persistence.PreUpdate;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.GenericGenerator;

/**
 * 实体基类：UUID 主键、创建与更新时间；同类且同 id 的实体相等
 */
@MappedSuperclass
public abstract class BaseEntity implements Id, Time, Serializable {

    private String id;
    private Date createAt;
    private Date updateAt;

    @Override
    @javax.persistence.Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid2")
    @Column(name = "id", length = 64)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "create_at", updatable = false)
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "update_at")
    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }

    @PrePersist
    protected void onCreate() {
        // A createAt already set before the first insert is kept. updateAt is overwritten on every
        // insert and update.
        if (createAt == null) {
            createAt = new Date();
        }
        updateAt = new Date();
    }

    @PreUpdate
    protected void onUpdate() {
        updateAt = new Date();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Hibernate.getClass unwraps proxies, so a proxy is compared by its entity class. An
        // entity whose id is still null equals only itself.
        if (o == null || id == null || org.hibernate.Hibernate.getClass(this) != org.hibernate.Hibernate.getClass(o)) {
            return false;
        }
        return id.equals(((BaseEntity) o).getId());
    }

    @Override
    public int hashCode() {
        // Matches equals: entities with the same id share a hash, and an entity without an id
        // falls back to identity hashing, matching its identity-only equality.
        return id == null ? System.identityHashCode(this) : Objects.hashCode(id);
    }
}
