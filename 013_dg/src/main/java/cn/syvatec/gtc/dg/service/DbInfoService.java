/*
 * Contract for managing database instance records: paged keyword listing returned as a raw Map,
 * type lookup, save, delete and a data access call, the rest wrapped in ResultBean.
 */
package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;

import java.util.Map;

public interface DbInfoService {

    /**
     * 删除数据库配置信息
     *
     * @param dbInfoId
     * @return
     */
    ResultBean deleteDbInfo(String dbInfoId);

    ResultBean getDbTypes();

    /**
     * Saving declares a checked Exception, so callers must catch or rethrow it.
     */
    ResultBean saveDbInfo(DbInfo dbInfo) throws Exception;

    /**
     * 分页获取数据库实例信息
     *
     * @param page
     * @param limit
     * @return
     */
    Map getDbInfosbyPage(int page, int limit, String keyword);

    ResultBean access(String parameters);
}
