/*
 * Merges tk.mybatis generic CRUD and MySQL-specific mapper methods into one interface.
 */
package cn.syvatec.gtc.workflow.statistics.util;

import tk.mybatis.mapper.common.Mapper;
import tk.mybatis.mapper.common.MySqlMapper;

public interface SyvatecSqlMapper<T> extends Mapper<T>, MySqlMapper<T> {

}
