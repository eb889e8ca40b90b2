/*
 * Mapped superclass that gives each entity a string primary key and a creation time. Hibernate
 * fills both on insert: the id from its uuid generator and createAt from the creation timestamp.
 */
package cn.syvatec.gtc.message.model;

import cn.syvatec.gtc.message.model.core.Id;
import cn.syvatec.gtc.message.model.core.Time;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.GenericGenerator;

/**
 * @description: 实体基类：uuid主键与创建时间
 */
@MappedSuperclass
public abstract class BaseEntity implements Id, Time {
    private String id;
    private Date createAt;

    /**
     * Because the mapping annotations sit on getters, JPA uses property access for subclasses as
     * well. The Hibernate uuid strategy produces 32 hex characters, which matches the column
     * length.
     */
    @Override
    @javax.persistence.Id
    @GeneratedValue(generator = "uuid")
    @GenericGenerator(name = "uuid", strategy = "uuid")
    @Column(name = "id", length = 32)
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * updatable = false keeps the first stored time even if setCreateAt is called later on a
     * managed entity.
     */
    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @CreationTimestamp
    @Column(name = "create_at", updatable = false)
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }
}
