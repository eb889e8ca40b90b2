package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import java.util.Map;

/**
 * @description 数据访问相关
 */
public interface DataAccessService {
    void logStoreAccess(String storeId, String userId, String userName, String url, Long time, String ip, String remark);
    void logServiceAccess(String serviceId, String userId, String userName, String url, Long time, String ip, String remark);
    void logAnalysisAccess(String userId, String userName, String type, Long time, String remark);
    ResultBean getStoreAccessCount();
    ResultBean getStoreAccessCount1();
    ResultBean getStoreAccessCount(String tblName, Long fs, Long fe);
    ResultBean getStoreAccessCount1(String tblName, Long fs, Long fe);
    ResultBean getStoreAccessRank(String tblName, String userId, Long fs, Long fe);
    ResultBean getServiceAccessCount();
    ResultBean getServiceAccessCount(String serviceId, Long fs, Long fe);
    ResultBean getServiceAccessRank(String serviceId, Long fs, Long fe);
    ResultBean getAnalysisAccessCount(Long fs, Long fe, Map<String, String> params);
    ResultBean getAnalysisAccessRank(final String type, Long fs, Long fe, Map<String, String> params);
}
