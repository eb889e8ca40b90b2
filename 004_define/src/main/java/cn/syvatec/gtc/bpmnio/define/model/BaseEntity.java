package cn.syvatec.gtc.bpmnio.define.model;

import javax.persistence.MappedSuperclass;

/**
 * 实体基类: id, create and update time, enabled flag.
 */
@MappedSuperclass
public abstract class BaseEntity extends EnableEntity {
}
