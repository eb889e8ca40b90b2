/*
 * Implements DbInfoService by handing each call to one of two injected remote clients: the
 * business client for listing, types, saving and deleting database records, and the data store
 * client for the access request. Results pass through unchanged; only the page index is adjusted
 * before listing.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.V1BusinessClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.DbInfo;
import cn.syvatec.gtc.dg.service.DbInfoService;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DbInfoServiceImpl implements DbInfoService {

    @Autowired
    private V1BusinessClient businessClientService;
    @Autowired
    private DataStoreClient dataStoreClient;

    @Override
    public Map getDbInfosbyPage(int page, int limit, String keyword) {
        // The page number is lowered by one before delegation, so a caller's page 1 reaches the
        // client as 0, and 0 would arrive as -1.
        page = page-1;
        return businessClientService.getDbInfosByPage(page, limit, keyword);
    }

    @Override
    public ResultBean getDbTypes() {
        return businessClientService.getDbTypes();
    }

    @Override
    public ResultBean deleteDbInfo(String dbInfoId)  {
        return businessClientService.deleteDbInfo(dbInfoId);
    }

    @Override
    public ResultBean saveDbInfo(DbInfo dbInfo) throws Exception{
        return businessClientService.addDbInfo(dbInfo);
    }

    @Override
    public ResultBean access(String parameters){

        // The parameters string is forwarded as is to the data store client.
        return dataStoreClient.getDataAccess(parameters);
    }
}
