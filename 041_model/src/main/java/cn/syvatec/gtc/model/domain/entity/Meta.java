package cn.syvatec.gtc.model.domain.entity;

/**
 * 元数据标记接口
 */
public interface Meta { }
