package cn.syvatec.gtc.workflow.manage.utils;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

/**
 * @Description mapper
 */
public interface SyvatecSqlMapper<T> extends Mapper<T>,MySqlMapper<T> {

}
