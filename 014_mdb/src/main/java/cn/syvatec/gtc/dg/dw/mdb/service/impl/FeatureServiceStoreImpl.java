/*
 * Registers layers of a remote feature service as Atlas tables and pages through their features.
 * getLayers lists the service's layers as dataSource/layer names. registerLayer takes one such
 * name, asks the service for its column types and creates a MetaTable in Atlas. queryFeatures
 * reads the stored layer name back and fetches that layer's features. Every service reply passes
 * through processClient, which unwraps result or throws.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaColumn;
import cn.syvatec.gtc.common.domain.dw.mdb.dto.MetaTable;
import cn.syvatec.gtc.dg.dw.mdb.service.AtlasService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.gis.clients.data.featureservice.FeatureServiceClient;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.date.DateTime;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.atlas.model.instance.AtlasEntity;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class FeatureServiceStoreImpl {

    /**
     * Separator between the data source and the layer in combined names; registerLayer and
     * queryFeatures need both parts to be present.
     */
    private static final String SPLIT = "/";

    @Autowired
    private FeatureServiceClient featureServiceClient;

    @Autowired
    private AtlasService metaService;

    @Autowired
    private DataStoreCore dataStoreCore;

    public List<String> getLayers() {
        List<String> result = Lists.newArrayList();
        // The urls result is a JSON string that holds a map from data source to a map keyed by
        // layer, and each pair becomes a name such as pg/roads.
        Map<String, Map<String, String>> urls =JSON.parseObject((String)this.processClient(featureServiceClient.getUrls()),Map.class);
        urls.entrySet().forEach(ds-> ds.getValue().entrySet().forEach(layer->{
            result.add(ds.getKey().concat(SPLIT).concat(layer.getKey()));
        }));
        return result;
    }

    public String registerLayer(String instanceId, String layerName, Map attributes) {
        // StringUtils.split drops empty tokens, so a/b and /a/b both give a and b, while a name
        // with no separator has no second element and throws.
        String dataSource = StringUtils.split(layerName, SPLIT)[0];
        String realLayerName = StringUtils.split(layerName, SPLIT)[1];
        Map<String, Object> columnsType = (Map) this.processClient(featureServiceClient.getLayerColumnsType(realLayerName, dataSource));
        MetaTable metaTable = new MetaTable();
        // These defaults are set before fillBeanWithMap, so matching keys in attributes overwrite
        // them; the table name is the layer name followed by the current time with its dashes,
        // colons and spaces removed.
        if (StringUtils.isEmpty(metaTable.getTableName())) {
            metaTable.setDataType("矢量数据");
            metaTable.setDataSource("托管注册");
            String date = DateTime.now().toString().replace("-", "").replace(":", "").replace(" ", "");
            metaTable.setTableName(layerName + date);
            metaTable.setLastUpdateTime(System.currentTimeMillis());
        }
        BeanUtil.fillBeanWithMap(attributes, metaTable, true);
        // Set after the fill so that attributes cannot change the layer name that queryFeatures
        // later splits.
        metaTable.setLayerName(layerName);

        List<MetaColumn> metaColumns = Lists.newArrayList();
        // Each reported column becomes a MetaColumn whose data type is the text form of the value
        // from the service.
        columnsType.entrySet().forEach(attributeDescriptor -> {
            MetaColumn metaColumn = new MetaColumn();
            metaColumn.setColumnName(attributeDescriptor.getKey());
            metaColumn.setDataType(String.valueOf(attributeDescriptor.getValue()));
            metaColumns.add(metaColumn);
        });

        metaTable.setInstanceId(instanceId);
        metaTable.setColumns(metaColumns);
        AtlasEntity entity = metaService.createTable(metaTable);
        return entity.getGuid();
    }

    public PageBean<FeatureCollection> queryFeatures(String tableId, int pageIndex, int pageSize, boolean returenAll) {
        MetaTable metaTable = dataStoreCore.queryMetaTable(tableId, true, true);
        String layerName = metaTable.getLayerName();
        String dataSource = StringUtils.split(layerName, SPLIT)[0];
        String realLayerName = StringUtils.split(layerName, SPLIT)[1];
        // The filter 1=1 asks the service for every feature of the layer, and paging happens
        // afterwards in memory.
        FeatureCollection featureCollection = FeatureCollection.fromJson((String) (processClient(featureServiceClient.query(realLayerName, "1=1", null, true, dataSource))));
        if (returenAll) {
            // The total is the full feature count in both branches.
            return new PageBean<>(pageIndex, pageSize, featureCollection.getFeatures().size(), Collections.singletonList(featureCollection));
        } else {
            FeatureCollection result = new FeatureCollection();
            result.setCrs(featureCollection.getCrs());
            result.setBbox(featureCollection.getBbox());
            // Example: pageIndex 2 with pageSize 50 skips 50 features and keeps at most 50; crs
            // and bbox come from the whole collection, not from the page.
            result.setFeatures(featureCollection.getFeatures().stream().skip((pageIndex - 1) * pageSize).limit(pageSize).collect(Collectors.toList()));
            return new PageBean<>(pageIndex, pageSize,featureCollection.getFeatures().size(), Collections.singletonList(result));
        }
    }

    private Object processClient(Map map) {
        // A reply with no success key counts as successful; a false one throws with its msg text.
        if (MapUtils.getBoolean(map, "success", true)) {
            return map.get("result");
        } else {
            throw new RuntimeException(MapUtils.getString(map, "msg"));
        }
    }
}
