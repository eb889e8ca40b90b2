package cn.syvatec.gtc.workflow.define.config;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

/**
 * 所有mapper继承此接口
 */
public interface SyvatecSqlMapper<T> extends Mapper<T>, MySqlMapper<T> {

}
