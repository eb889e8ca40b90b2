package cn.syvatec.gtc.dg.service.Impl;

import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.clients.dw.mdb.MetadataClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.service.TablesInfoService;

import com.alibaba.fastjson.JSON;

import java.util.Map;
import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * @Description: 数据目录管理界面-数据表管理逻辑接口实现类
 **/
@Service
public class TablesInfoImpl implements TablesInfoService {
    @Autowired
    private DataStoreClient dataClient;
    @Autowired
    private MetadataClient metaClient;

    /**
     * 获得注册表信息列表
     *
     * @param page
     * @param limit
     * @param keyword
     * @param guids
     * @param mapCreator
     * @param returnAll
     * @return
     */
    @Override
    public PageBean getTablesByPage(int page, int limit, String keyword, Set<String> guids, Map<String,Object> mapCreator,Boolean returnAll) {
        // The creator filter map is sent as a JSON string. guids, paging and returnAll are passed
        // unchanged.
        return dataClient.listRegisteredTable1(keyword, JSON.toJSONString(mapCreator), guids,page, limit,returnAll);
    }

    /**
     * 获得数据库实例信息列表
     *
     * @return
     */
    @Override
    public PageBean getDbInstance() {
        // Lists only the first page of 50 registered instances; any beyond that are not returned.
        return dataClient.listRegisteredInstance(1, 50,null);
    }



    /**
     * 根据数据库实例的id 获取其所关联的表名
     */
    @Override
    public ResultBean getListLayer(String id) {
        return dataClient.listLayerName(id,false);
    }

    /**
     * 保存表信息
     *
     * @return
     */
    @Override
    public Map saveTableInfo() {
        return null;
    }

    /**
     * 删除表信息
     *
     * @param id
     * @return
     */
    @Override

    public ResultBean deleteTableInfo(String id) {
        // Unregisters the table; MetaInfoImpl.deleteinfo makes the same call.
        return dataClient.unRegisterTable(id);
    }

    /**
     * 注册表信息
     *
     * @param instanceId
     * @param layerName
     * @param attributes
     */
    @Override
    public ResultBean registerTable(String instanceId,String layerName,String attributes) {
        // Registers an existing layer of the given instance with the given attributes (JSON, its
        // creator among them).
        return dataClient.registerTable(instanceId,layerName,attributes);
    }

    /**
     * 用户自定义创建并注册数据库表
     *
     * @param instanceId
     * @param createBy
     * @param tableName
     * @return
     */
    @Override
    public ResultBean createThenRegisterTableByuser(String instanceId,String createBy,String tableName,String fields) {
        // Creates the table and registers it in one remote call. The fields string is passed
        // through unchanged.
        return dataClient.createThenRegisterTableByuser(instanceId,createBy,tableName,fields);
    }
}
