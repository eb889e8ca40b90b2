package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;
import java.util.Set;

/**
 * Table registration and listing. getTablesByPage takes returnAll as a boxed Boolean, so callers
 * may pass null as well as true or false.
 */
public interface TablesInfoService {
    /**
     * 分页获取数据表信息
     *
     * @param page
     * @param limit
     * @return
     */
    PageBean getTablesByPage(int page, int limit, String keyword, Set<String> guids, Map<String, Object> mapCreator, Boolean returnAll);

    PageBean getDbInstance();

    ResultBean getListLayer(String dbId);

    Map saveTableInfo();

    ResultBean deleteTableInfo(String tableId);

    /**
     * 注册关联数据
     *
     * @param instanceId
     * @param layerName
     * @param attributes
     * @return
     */
    ResultBean registerTable(String instanceId, String layerName, String attributes);

    /**
     * 创建并注册表
     *
     * @param instanceId
     * @param createBy
     * @param tableName
     * @param fields
     * @return
     */
    ResultBean createThenRegisterTableByuser(String instanceId, String createBy, String tableName, String fields);
}
