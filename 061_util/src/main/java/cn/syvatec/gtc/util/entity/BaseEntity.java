/*
 * Maps the common columns of the JPA entities. The id is produced by CustomUUIDGenerator on
 * insert, and Hibernate fills the create and update times. The mapping annotations sit on the
 * getters, so Hibernate uses property access and reads and writes the columns through these
 * getters and setters.
 */
package cn.syvatec.gtc.util.entity;

import cn.syvatec.gtc.util.entity.core.Id;
import cn.syvatec.gtc.util.entity.core.Time;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 实体基类: id (kept when set, else a 32-character UUID), create and update time set by Hibernate.
 */
@MappedSuperclass
public abstract class BaseEntity implements Id, Time {
    private String id;
    private Date createAt;
    private Date updateAt;

    @Override
    @javax.persistence.Id
    @GeneratedValue(generator = "custom-uuid")
    @GenericGenerator(name = "custom-uuid", strategy = "cn.syvatec.gtc.util.modules.dictionary.config.CustomUUIDGenerator")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @CreationTimestamp
    @Column(updatable = false)
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    /**
     * Hibernate sets this to the current time whenever it inserts or updates the row.
     */
    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @UpdateTimestamp
    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }
}
