package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.ResultBean;

public interface StatisticsService {
    ResultBean getAcquireCount();
    ResultBean getAcquireCount(String userId);
    ResultBean getAcquireCount(String userId, String tblName, Long fs, Long fe);
    ResultBean getStoreCount();
    ResultBean getStoreCount(String storeNum);
    ResultBean getStoreCount(String storeNum, String tblName, Long fs, Long fe);
    ResultBean getStoreCountByTags(String tags);
    ResultBean getStoreAccessCount();
    ResultBean getStoreAccessCount1();
    ResultBean getStoreAccessCount(String tblName, Long fs, Long fe);
    ResultBean getStoreAccessCount1(String tblName, Long fs, Long fe);
    ResultBean getStoreAccessRank(String storeId, String userId, Long fs, Long fe);
    ResultBean getServiceCount();
    ResultBean getServiceCount(String tableName);
    ResultBean getServiceCount(String serviceId, String tableName, Long fs, Long fe);
    ResultBean getServiceCountRank(String serviceId);
    ResultBean getServiceCountByTags(String tags);
    ResultBean getServiceAccessCount();
    ResultBean getServiceAccessCount(String tblName, Long fs, Long fe);
    ResultBean getServiceAccessRank(String serviceId, Long fs, Long fe);
    ResultBean getAnalysisCount();
}
