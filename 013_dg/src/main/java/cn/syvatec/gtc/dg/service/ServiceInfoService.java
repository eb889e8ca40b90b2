/*
 * Contract for managing data service records: paged keyword listing returned as a raw Map,
 * deletion by id, saving and type listing wrapped in ResultBean.
 */
package cn.syvatec.gtc.dg.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;

import java.util.Map;

public interface ServiceInfoService {

    /**
     * 分页获取数据服务信息
     *
     * @param page
     * @param limit
     * @return
     */
    Map getServiceInfosbyPage(int page, int limit, String keyword);

    /**
     * 删除数据服务
     *
     * @param serviceInfoId
     * @return
     */
    ResultBean deleteServiceInfo(String serviceInfoId);

    ResultBean saveServiceInfo(ServiceInfo serviceInfo);

    ResultBean getServiceTypes();
}
