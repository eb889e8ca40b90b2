/*
 * Adds an enabled flag and creation and update times to the inherited id, for the JPA-mapped
 * classes that extend it.
 */
package cn.syvatec.gtc.resource.domain;

import cn.syvatec.gtc.resource.domain.core.Enable;
import cn.syvatec.gtc.resource.domain.core.Time;
import java.util.Date;
import javax.persistence.MappedSuperclass;
import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.UpdateTimestamp;

/**
 * 实体基类：uuid 主键、启用标记、创建与更新时间
 */
@MappedSuperclass
public abstract class BaseEntity extends ID implements Time, Enable {

    /**
     * New instances start enabled until this is set otherwise.
     */
    protected boolean enabled = true;

    protected Date createAt;

    protected Date updateAt;

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The mapping annotations sit on getters because the id is mapped on a getter, which makes JPA
     * use property access. Hibernate fills createAt on insert and fills updateAt on insert and on
     * each update.
     */
    @Override
    @CreationTimestamp
    public Date getCreateAt() {
        return createAt;
    }

    public void setCreateAt(Date createAt) {
        this.createAt = createAt;
    }

    @Override
    @UpdateTimestamp
    public Date getUpdateAt() {
        return updateAt;
    }

    public void setUpdateAt(Date updateAt) {
        this.updateAt = updateAt;
    }
}
