package cn.syvatec.gtc.workflow.define.utils;

/**
 * The mappers' common base under the name the dao package imports; the same interface as
 * config.SyvatecSqlMapper.
 */
public interface SyvatecSqlMapper<T> extends cn.syvatec.gtc.workflow.define.config.SyvatecSqlMapper<T> {

}
