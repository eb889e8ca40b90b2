/*
 * Serves the metadata management page by forwarding each call either to DataStoreClient, for
 * registered tables, columns and features, or to MetadataClient, for tags and instance details.
 * Results are returned as they come back.
 */
package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.MetadataClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.MetaInfoService;

import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 元数据管理页面-元数据逻辑接口实现类
 **/
@Service
public class MetaInfoImpl implements MetaInfoService {

    @Autowired
    private DataStoreClient dataClient;
    @Autowired
    private MetadataClient metadataClient;

    /**
     * 获得数据表信息，字段信息
     *
     * @param id
     * @return
     */
    @Override
    public ResultBean getDataDescription(String id) {
        return dataClient.RegisteredTable(id);
    }

    @Override
    public ResultBean getFieldInfosbyPage(String id, int page, int limit) {
        return dataClient.RegisteredTable(id);
    }

    @Override
    public ResultBean editMetaInfo(String id, String info) {
        return dataClient.updateRegisterTable(id, info);
    }

    @Override
    public ResultBean editMetaInfoTags(String id, String info, Set<String> tags) {
        // Updates the table info together with its tag set through the tag-aware update call.
        return dataClient.updateRegisterTable1(id, info, tags);
    }

    @Override
    public ResultBean addField(String id, String info) {
        // Adding a field and editing field info both go through updateRegisterTableColumn with the
        // same id and info arguments.
        return dataClient.updateRegisterTableColumn(id, info);
    }

    @Override
    public ResultBean deleteinfo(String id) {
        return dataClient.unRegisterTable(id);
    }

    @Override
    public Map getFieldType() {
        return null;
    }
    @Override
    public PageBean getDataInfo(String id,int page,int limit) {
        // Pages the features of the given table; the null first argument and false are fixed for
        // every call.
        return dataClient.queryFeatures(null,id,page,limit,false);
    }

    @Override
    public PageBean getGeoInfo(String id) {
        // Always asks for page 1 with limit 1000, so at most that many features are returned.
        return dataClient.queryFeatures(null,id,1,1000,false);
    }

    @Override
    public ResultBean editFieldInfo(String id, String info) {
        return dataClient.updateRegisterTableColumn(id,info);
    }

    @Override
    public ResultBean queryTags() {
        return metadataClient.queryTags();
    }

    @Override
    public ResultBean getInstanceInfos(String instanceId) {
        return metadataClient.getInstanceInfo(instanceId);
    }


}
