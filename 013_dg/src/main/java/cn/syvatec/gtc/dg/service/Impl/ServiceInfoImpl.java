/*
 * Backs the business service page by passing list, delete and save calls to V1BusinessClient and
 * returning its results unchanged.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.common.clients.dw.mdb.V1BusinessClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.ServiceInfo;
import cn.syvatec.gtc.dg.service.ServiceInfoService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 业务服务页面-业务服务逻辑接口实现类
 **/
@Service
public class ServiceInfoImpl implements ServiceInfoService {

    @Autowired
    private V1BusinessClient businessClientService;

    /**
     * 获得服务信息列表
     *
     * @param page
     * @param limit
     * @param keyword
     * @return
     */
    @Override
    public Map getServiceInfosbyPage(int page, int limit, String keyword) {
        // Paging values and keyword are forwarded unchanged, with no checks here.
        return businessClientService.serviceInfos(page, limit, keyword);
    }

    /**
     * 删除服务信息
     *
     * @param id
     * @return
     */
    @Override
    public ResultBean deleteServiceInfo(String id) {
        return businessClientService.deleteServiceInfoById(id);
    }

    @Override
    public ResultBean saveServiceInfo(ServiceInfo info) {
        // The given ServiceInfo is handed to addServiceInfo as is; nothing here checks for an
        // existing entry before saving.
        return businessClientService.addServiceInfo(info);
    }

    /**
     * 获取服务类型
     *
     * @return
     */
    @Override
    public ResultBean getServiceTypes() {
        return null;
    }
}
