/*
 * Polls a RapidMiner job and, once it has left the pending, starting and running states, copies
 * the job's result table into the fxjg instance. checkJob creates a feature type with SCORE and
 * SHAPE attributes under that instance and reads the features of the same-named table from the rm
 * instance. It then inserts their property maps and returns the job state together with the new
 * instance and table ids. While the job is still active, the client's reply is returned untouched.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.entity.AttributeDescription;
import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.dg.dw.mdb.service.RapidMinerService;
import cn.syvatec.gtc.gis.domain.esm.Feature;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RapidMinerServiceImpl implements RapidMinerService {

    @Autowired
    private CustomConfig customConfig;
    @Autowired
    private DataStoreCore dataStoreCore;
    @Autowired
    private RapidMinerClient rapidMinerClient;

    //检查job工作状态
    @Override
    public ResultBean checkJob(String id, String table) {
        ResultBean rssultb = rapidMinerClient.job(id);
        // The job data is parsed from its text as JSON into a map that is later extended and
        // returned.
        Map stateMap = JSON.parseObject(rssultb.getData().toString());

        String state = MapUtils.getString(stateMap,"state","");
        // The match is case-insensitive on the end of the state, so RUNNING or job_running count
        // as unfinished; a missing state defaults to empty and therefore takes the copy branch,
        // like any finished or failed state.
        if (!StringUtils.endsWithIgnoreCase(state,"pending") &&
                !StringUtils.endsWithIgnoreCase(state,"starting") &&
                !StringUtils.endsWithIgnoreCase(state,"running")){
            //当任务结束时，把旧页面的结果保存到新页面上：1创建新的表；2复制要素，并赋值；3要素添加更新到表中


            List<AttributeDescription> listDes = Lists.newArrayList();
            AttributeDescription attr1 = new AttributeDescription();
            attr1.setName("SCORE");
            attr1.setDataType("Integer");
            listDes.add(attr1);
            AttributeDescription attr2 = new AttributeDescription();
            attr2.setName("SHAPE");
            attr2.setDataType("Geometry");
            listDes.add(attr2);

            FeatureType featureType = new FeatureType();
            featureType.setName(table);
            featureType.setAttributes(listDes);

            String instanceid_fxjg = customConfig.getDatabaseConfig().getFxjgId();
            String instanceid_pub = customConfig.getDatabaseConfig().getRmId();
            // The feature type has to exist in the fxjg instance before insert writes rows to it
            // under the same table name.
            String tableId = dataStoreCore.createCustomizedFeatureType(instanceid_fxjg, featureType);
            List<Feature> listFeature = dataStoreCore.queryFeaturesByName(instanceid_pub, table);
            List<Map> attributeslist = Lists.newArrayList();
            // Each inserted row is one feature's properties map.
            listFeature.forEach(p->{
                Map featureMap = p.getProperties();
                attributeslist.add(featureMap);
            });

            dataStoreCore.insert(instanceid_fxjg, table, attributeslist);

            stateMap.put("instanceId",instanceid_fxjg);
            stateMap.put("tableId",tableId);
            // The result data is the toString text of the job state, with instanceId and tableId
            // added.
            return new ResultBean(stateMap.toString());
        }else {
            return rssultb;
        }
    }
}
