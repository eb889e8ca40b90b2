package cn.syvatec.gtc.util.entity;

import cn.syvatec.gtc.util.entity.core.Enable;

import javax.persistence.MappedSuperclass;

/**
 * An entity with an enabled flag: 1 in use (the default), 0 disabled.
 */
@MappedSuperclass
public abstract class EnableEntity extends BaseEntity implements Enable {
    private int enabled = 1;

    @Override
    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }
}
