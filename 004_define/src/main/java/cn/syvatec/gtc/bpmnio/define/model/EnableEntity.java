/*
 * Base for persisted entities that carry creation and update timestamps plus an integer enabled
 * flag, with its identifier inherited from ID. Hibernate fills both timestamps through the
 * annotated getters, so the setters matter mainly for manual or copied values.
 */
package cn.syvatec.gtc.bpmnio.define.model;

import cn.syvatec.gtc.bpmnio.define.model.core.Enable;
import cn.syvatec.gtc.bpmnio.define.model.core.Time;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.MappedSuperclass;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * Mapped superclass: the fields become columns of each subclass's table, and this class has no
 * table of its own.
 */
@MappedSuperclass
public abstract class EnableEntity extends ID implements Time, Enable {
    private Date createAt;
    private Date updateAt;
    /**
     * New instances start enabled (1) until setEnabled changes the value.
     */
    protected int enabled = 1;

    /**
     * The mapping annotations sit on the getter, so this property is accessed by getter. The value
     * is set on insert, and updatable=false keeps later updates from rewriting it.
     */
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

    @Override
    public int getEnabled() {
        return this.enabled;
    }

    /**
     * Returns this so calls can be chained, unlike setCreateAt.
     */
    public EnableEntity setEnabled(int enabled) {
        this.enabled = enabled;
        return this;
    }

    @Override
    @Temporal(TemporalType.TIMESTAMP)
    @UpdateTimestamp
    public Date getUpdateAt() {
        return this.updateAt;
    }

    public EnableEntity setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
        return this;
    }
}
