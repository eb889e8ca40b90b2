/*
 * Supplies the string primary key shared by the JPA-mapped classes that extend it.
 */
package cn.syvatec.gtc.resource.domain;

import cn.syvatec.gtc.resource.domain.core.Id;
import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.GeneratedValue;
import javax.persistence.MappedSuperclass;
import org.hibernate.annotations.GenericGenerator;

/**
 * 实体基类：uuid 主键
 */
@MappedSuperclass
public abstract class ID implements Id, Serializable {

    protected String id;

    /**
     * Hibernate's "uuid" strategy writes 32 hexadecimal characters, which exactly fills the
     * length-32 id column.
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
}
