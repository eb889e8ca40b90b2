package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;
import java.util.Set;

/**
 * Table registration and listing. getTablesByPage takes ownerShip as a boxed Boolean, so callers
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
    PageBean getTablesByPage(int page, int limit, String keyword, Set<String> register, Map<String, Object> geometryTypes, Boolean ownerShip);

    PageBean getDbInstance();

    ResultBean getListLayer(String dbId);

    Map saveTableInfo();

    ResultBean deleteTableInfo(String tableId);

    /**
     * 注册关联数据
     *
     * @param dbId
     * @param tableName
     * @param description
     * @return
     */
    ResultBean registerTable(String dbId, String tableName, String description);

    /**
     * 创建并注册表
     *
     * @param dbId
     * @param tableName
     * @param description
     * @param userName
     * @return
     */
    ResultBean createThenRegisterTableByuser(String dbId, String tableName, String description, String userName);
}
