/*
 * Runs spatial analyses for the service layer: remote analysis jobs whose results are copied into
 * result tables, road-network route finding, land-parcel attribute filtering and coastline
 * overlay. The analysis-job methods save the input GeoJSON under a fresh id, submit a job built
 * from a stored model's location, poll until the job leaves its pending, starting and running
 * states, then create a result table, copy rows into it and register it. The route search uses a
 * road graph built once at startup into the shared graph field. Its speed weights read the shared
 * mapCommon table, which pathAnalysis rebuilds on each call while holding the instance lock.
 */
package cn.syvatec.gtc.dg.dw.mdb.service.impl;

import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.common.domain.dw.mdb.entity.JsonSave;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.TdcbParam;
import cn.syvatec.gtc.dg.dw.mdb.common.exception.BusinessException;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.entity.AttributeDescription;
import cn.syvatec.gtc.dg.dw.mdb.entity.FeatureType;
import cn.syvatec.gtc.dg.dw.mdb.service.AnalysisService;
import cn.syvatec.gtc.dg.dw.mdb.service.BusinessService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.gis.core.agsgeo.AgsGeometryHelper;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.IdUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang3.StringUtils;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.feature.FeatureIterator;
import org.geotools.graph.build.feature.FeatureGraphGenerator;
import org.geotools.graph.build.line.LineStringGraphGenerator;
import org.geotools.graph.path.AStarShortestPathFinder;
import org.geotools.graph.path.DijkstraShortestPathFinder;
import org.geotools.graph.path.Path;
import org.geotools.graph.structure.Edge;
import org.geotools.graph.structure.Graph;
import org.geotools.graph.structure.Node;
import org.geotools.graph.traverse.standard.AStarIterator;
import org.geotools.graph.traverse.standard.DijkstraIterator;
import org.geotools.referencing.CRS;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.CoordinateSequence;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryCollection;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Point;
import org.locationtech.jts.geom.impl.CoordinateArraySequence;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;

/**
 * 公用分析工具
 */
@Service
public class AnalysisServiceImpl implements AnalysisService {

    private static final Logger log = LoggerFactory.getLogger(AnalysisServiceImpl.class);

    @Autowired
    private CustomConfig customConfig;
    @Autowired
    private DataStoreCore dataStoreCore;
    @Autowired
    private BusinessService businessService;
    @Autowired
    private DataMiningModelClient dataMiningModelClient;
    @Autowired
    private RapidMinerClient rapidMinerClient;
   /**
    * Speed table keyed by road-grade text, read by discost_speed while a search runs; pathAnalysis
    * replaces it on every call, so it only holds meaningful values during a pathAnalysis call.
    */
   Map mapCommon=new HashMap();

    /**
     * Road graph shared by all route searches; it stays null unless initPathGraph built it, and
     * the search methods then return null.
     */
    public Graph graph;

    /**
     * Runs once after injection; the graph is built only when the path-analysis config's init flag
     * is set, from the road layer named in that config.
     */
    @PostConstruct
    public void initPathGraph() {
        try {
            if (customConfig.getDefaultPathAnalysisConfig().getIsinit()) {
                SimpleFeatureCollection simpleFeatureCollection = dataStoreCore.queryFeaturesByName1(customConfig.getDefaultPathAnalysisConfig().getInstanceId(), customConfig.getDefaultPathAnalysisConfig().getRoaddataName());
                graph = getGraph(simpleFeatureCollection);
            }
        } catch (Exception ex) {
            log.error(ex.getMessage());
            // An exception thrown from a PostConstruct method fails creation of this bean, so a
            // road layer that cannot be loaded stops the service from starting.
            throw new BusinessException(ex.getMessage());
        }
    }

    /**
     * 空间分析无shp
     * @param exeType
     * @param sourceType
     * @param layerName
     * @param jspara
     * @return
     */
    @Override
    @Deprecated
    public ResultBean fxGeojsonNoShp(String exeType, String sourceType, String layerName, Map<String, Object> jspara) {
        // Takes its input from sourceType and layerName alone (null file) and otherwise follows
        // the same submit, poll, copy and register sequence as fxGeojson; jspara must hold "id",
        // "table" and "userName", and a missing "table" or "userName" surfaces as a
        // BusinessException.
        ResultBean jgresult = new ResultBean();
        try {
            //获取所有需处理的面数据
            FeatureCollection fcl = dataStoreCore.getGeojson(sourceType, layerName, null);
            // The geometry is stored by a random id and only that id travels to the job, through
            // the "geojson" macro, so the job reads its input from storage rather than from the
            // request.
            String jsid = IdUtil.fastSimpleUUID();
            JsonSave jsmodel = new JsonSave();
            jsmodel.setJsonid(jsid);
            jsmodel.setGeojson(fcl.toJson());
            businessService.saveJson(jsmodel);

            jspara.put("geojson", jsid);
            JSON.toJSONString(jspara);
            //调用分析流程接口
            String id = MapUtils.getString(jspara, "id", "");
            // The model record is looked up by jspara's "id"; only its "location" is used, and it
            // becomes the job's process location.
            ResultBean resultBean = dataMiningModelClient.findById(id);
            Map data = (Map) resultBean.getData();
            JSONObject param = new JSONObject();
            JSONObject macros = new JSONObject();
            // The job request has the shape {location, context: {macros: jspara}, reportError:
            // true}, so every jspara entry is passed to the job as a macro.
            param.put("location", MapUtils.getString(data, "location", ""));
            macros.put("macros", jspara);
            param.put("context", macros);
            param.put("reportError", true);
            String jobId = "";
            String state;
            // A job is submitted only when exeType ends with SUBMIT (case ignored) and does not
            // end with DO; otherwise jobId stays empty and the status loop below queries that
            // empty id.
            if (!StringUtils.endsWithIgnoreCase(exeType, "DO") && StringUtils.endsWithIgnoreCase(exeType, "SUBMIT")) {
                ResultBean jgresult1 = rapidMinerClient.submitJob(param.toString());
                Map map = JSON.parseObject(jgresult1.getData().toString());
                jobId = MapUtils.getString(map, "id", "");
            }

            //循环查询作业进度结果
            while (true) {
                ResultBean rssultb = rapidMinerClient.job(jobId);
                Map stateMap = JSON.parseObject(rssultb.getData().toString());
                state = MapUtils.getString(stateMap, "state", "");
                // Any state not ending in pending, starting or running ends the wait, so finished
                // and failed jobs both fall through to the table copy below.
                if (!(StringUtils.endsWithIgnoreCase(state, "pending") || StringUtils.endsWithIgnoreCase(state, "starting") || StringUtils.endsWithIgnoreCase(state, "running"))) {
                    break;
                }
                // Waits five seconds between status queries; the loop has no upper bound and the
                // calling thread blocks until the job leaves the waiting states.
                Thread.sleep(5000);
            }

            // The result table schema is fixed to an Integer SCORE column and a SHAPE geometry
            // column, named after jspara's "table".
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
            featureType.setName(jspara.get("table").toString());
            featureType.setAttributes(listDes);

            // Two database instances are involved: the analysis-result instance receives the new
            // table, and the other instance is where the job's output table is read from and where
            // the new table is registered.
            String instanceid_fxjg = customConfig.getDatabaseConfig().getFxjgId();
            String instanceid_pub = customConfig.getDatabaseConfig().getRmId();
            //在一窗式分析成果库中创建分析成果表
            dataStoreCore.createCustomizedFeatureType(instanceid_fxjg, featureType);
            //查询一窗式公共库中，返回的属性结果
            List<Feature> listFeature = dataStoreCore.queryFeaturesByName(instanceid_pub, jspara.get("table").toString());
            //返回的结果转换成map
            List<Map> attributeslist = Lists.newArrayList();
            listFeature.forEach(p -> {
                Map featureMap = p.getProperties();
                attributeslist.add(featureMap);
            });

            //在分析成果库中，插入结果
            dataStoreCore.insert(instanceid_fxjg, jspara.get("table").toString(), attributeslist);
            //将表存储到公共一窗式库中，表属性要维护起来
            Map metaAttr = Maps.newHashMap();
            // toString on a missing "userName" throws, which the catch below turns into a
            // BusinessException after the table has already been created and filled.
            metaAttr.put("createBy", jspara.get("userName").toString());
            metaAttr.put("dataType", "分析数据");
            metaAttr.put("dataSource", "数据分析");
            // The id returned by registration becomes the only key of the result map, pointing at
            // the rows read back from the result instance.
            String sjccid = dataStoreCore.registerTable(instanceid_pub, jspara.get("table").toString(), metaAttr);
            //返回出图的结果
            List<Feature> listFeature1 = dataStoreCore.queryFeaturesByName(instanceid_fxjg, jspara.get("table").toString());
            FeatureCollection featureCollection = new FeatureCollection();
            featureCollection.setFeatures(listFeature1);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(sjccid, featureCollection);
            jgresult.setData(resultMap);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
        return jgresult;
    }

    /**
     * 空间分析
     * @param sourceType
     * @param layerName
     * @param file
     * @param jspara
     * @return
     */
    @Override
    @Deprecated
    public ResultBean fxGeojson(String exeType,String sourceType, String layerName, MultipartFile file, Map<String, Object> jspara) {
        // Same sequence as fxGeojsonNoShp, except the input collection may come from the uploaded
        // file passed to getGeojson; a job is submitted only for SUBMIT exeType values, and the
        // status loop polls every five seconds.
        ResultBean jgresult = new ResultBean();
        try {
            //获取所有需处理的面数据
            FeatureCollection fcl = dataStoreCore.getGeojson(sourceType, layerName, file);
            String jsid = IdUtil.fastSimpleUUID();
            JsonSave jsmodel = new JsonSave();
            jsmodel.setJsonid(jsid);
            jsmodel.setGeojson(fcl.toJson());
            businessService.saveJson(jsmodel);

            jspara.put("geojson", jsid);
            JSON.toJSONString(jspara);
            //调用分析流程接口
            String id = MapUtils.getString(jspara, "id", "");
            ResultBean resultBean = dataMiningModelClient.findById(id);
            Map data = (Map) resultBean.getData();
            JSONObject param = new JSONObject();
            JSONObject macros = new JSONObject();
            param.put("location", MapUtils.getString(data, "location", ""));
            macros.put("macros", jspara);
            param.put("context", macros);
            param.put("reportError", true);
            String jobId = "";
            String state;
            // With exeType "SUBMIT" a job is submitted; with "DO" or any value not ending in
            // SUBMIT, no job is created and polling starts with an empty job id.
            if (!StringUtils.endsWithIgnoreCase(exeType, "DO") && StringUtils.endsWithIgnoreCase(exeType, "SUBMIT")) {
                ResultBean jgresult1 = rapidMinerClient.submitJob(param.toString());
                Map map = JSON.parseObject(jgresult1.getData().toString());
                jobId = MapUtils.getString(map, "id", "");
            }

            //循环查询作业进度结果
            while (true) {
                ResultBean rssultb = rapidMinerClient.job(jobId);
                Map stateMap = JSON.parseObject(rssultb.getData().toString());
                state = MapUtils.getString(stateMap, "state", "");
                if (!(StringUtils.endsWithIgnoreCase(state, "pending") || StringUtils.endsWithIgnoreCase(state, "starting") || StringUtils.endsWithIgnoreCase(state, "running"))) {
                    break;
                }
                Thread.sleep(5000);
            }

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
            featureType.setName(jspara.get("table").toString());
            featureType.setAttributes(listDes);

            // Rows are read from the table named by jspara's "table" in one instance and inserted
            // into the same-named table just created in the result instance.
            String instanceid_fxjg = customConfig.getDatabaseConfig().getFxjgId();
            String instanceid_pub = customConfig.getDatabaseConfig().getRmId();
            //在一窗式分析成果库中创建分析成果表
            dataStoreCore.createCustomizedFeatureType(instanceid_fxjg, featureType);
            //查询一窗式公共库中，返回的属性结果
            List<Feature> listFeature = dataStoreCore.queryFeaturesByName(instanceid_pub, jspara.get("table").toString());
            //返回的结果转换成map
            List<Map> attributeslist = Lists.newArrayList();
            listFeature.forEach(p -> {
                Map featureMap = p.getProperties();
                attributeslist.add(featureMap);
            });

            //在分析成果库中，插入结果
            dataStoreCore.insert(instanceid_fxjg, jspara.get("table").toString(), attributeslist);
            //将表存储到公共一窗式库中，表属性要维护起来
            Map metaAttr = Maps.newHashMap();
            metaAttr.put("createBy", jspara.get("userName").toString());
            metaAttr.put("dataType", "分析数据");
            metaAttr.put("dataSource", "数据分析");
            String sjccid = dataStoreCore.registerTable(instanceid_pub, jspara.get("table").toString(), metaAttr);
            //返回出图的结果
            List<Feature> listFeature1 = dataStoreCore.queryFeaturesByName(instanceid_fxjg, jspara.get("table").toString());
            FeatureCollection featureCollection = new FeatureCollection();
            featureCollection.setFeatures(listFeature1);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(sjccid, featureCollection);
            // The returned data maps the registration id to the feature collection read back from
            // the result instance.
            jgresult.setData(resultMap);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
        return jgresult;
    }

    /**
     * Loads the input from an uploaded file or named layer and hands it to sthjzsAnalysisMethod.
     */
    @Override
    public ResultBean sthjzsAnalysis(String sourceType, String layerName, MultipartFile file, Map<String, Object> jspara) {
        FeatureCollection fcl = dataStoreCore.getGeojson(sourceType, layerName, file);
        return sthjzsAnalysisMethod(fcl, jspara);
    }

    /**
     * Variant without a file; the collection comes from getGeojsonNoShp and the rest is shared
     * through sthjzsAnalysisMethod.
     */
    @Override
    public ResultBean sthjzsAnalysisNoShp(String sourceType, String layerName, Map<String, Object> jspara) {
        FeatureCollection fcl = dataStoreCore.getGeojsonNoShp(sourceType, layerName);
        return sthjzsAnalysisMethod(fcl, jspara);
    }


    //提交分析作业，并将结果写入分析成果库
    public ResultBean sthjzsAnalysisMethod(FeatureCollection fcl, Map<String, Object> jspara) {
        // Unlike the deprecated methods, this always submits a job, and a null collection is
        // allowed: nothing is stored and jspara's existing "geojson" entry, if any, is left as
        // passed in.
        ResultBean result = new ResultBean();
        try {
            if (fcl != null) {
                String jsid = IdUtil.fastSimpleUUID();
                JsonSave jsmodel = new JsonSave();
                jsmodel.setJsonid(jsid);
                jsmodel.setGeojson(fcl.toJson());
                businessService.saveJson(jsmodel);
                // jspara is changed in place, so the caller's map also gains the stored geometry
                // id.
                jspara.put("geojson", jsid);
            }

            //调用分析流程接口
            String id = MapUtils.getString(jspara, "id", "");
            // The model's "location" is read from the findById result; a missing key yields an
            // empty location string in the request.
            ResultBean resultBean = dataMiningModelClient.findById(id);
            Map data = (Map) resultBean.getData();
            JSONObject macros = new JSONObject();
            macros.put("macros", jspara);

            JSONObject param = new JSONObject();
            param.put("location", MapUtils.getString(data, "location", ""));
            param.put("context", macros);
            param.put("reportError", true);

            String jobId = "";
            String state;
            // The submit response data is parsed as JSON and its "id" becomes the job id used for
            // every status query below.
            ResultBean jgresult1 = rapidMinerClient.submitJob(param.toString());
            Map map = JSON.parseObject(jgresult1.getData().toString());
            jobId = MapUtils.getString(map, "id", "");

            //循环查询作业进度结果
            while (true) {
                ResultBean rssultb = rapidMinerClient.job(jobId);
                Map stateMap = JSON.parseObject(rssultb.getData().toString());
                state = MapUtils.getString(stateMap, "state", "");
                // The loop exits on any state other than pending, starting or running; it issues
                // status queries back to back with no pause between them.
                if (!(StringUtils.endsWithIgnoreCase(state, "pending") || StringUtils.endsWithIgnoreCase(state, "starting") || StringUtils.endsWithIgnoreCase(state, "running"))) {
                    break;
                }
            }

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
            // The new table takes its name from jspara's "table"; a missing entry throws here and
            // becomes a BusinessException before any table is created.
            featureType.setName(jspara.get("table").toString());
            featureType.setAttributes(listDes);

            String instanceidAnalysis = customConfig.getDatabaseConfig().getFxjgId();
            String instanceidRm = customConfig.getDatabaseConfig().getRmId();
            //在一窗式分析成果库中创建分析成果表
            dataStoreCore.createCustomizedFeatureType(instanceidAnalysis, featureType);
            //查询一窗式公共库中，返回的属性结果
            List<Feature> listFeature = dataStoreCore.queryFeaturesByName(instanceidRm, jspara.get("table").toString());
            //返回的结果转换成map
            List<Map> attributesList = Lists.newArrayList();
            listFeature.forEach(p -> {
                Map featureMap = p.getProperties();
                attributesList.add(featureMap);
            });

            //在分析成果库中，插入结果
            dataStoreCore.insert(instanceidAnalysis, jspara.get("table").toString(), attributesList);
            //将表存储到公共一窗式库中，表属性要维护起来
            Map metaAttr = Maps.newHashMap();
            // Registration metadata records the requesting user and two fixed labels for data type
            // and data source.
            metaAttr.put("createBy", jspara.get("userName").toString());
            metaAttr.put("dataType", "分析数据");
            metaAttr.put("dataSource", "数据分析");
            // The id returned here keys the single entry of the result map set below.
            String sjccId = dataStoreCore.registerTable(instanceidRm, jspara.get("table").toString(), metaAttr);
            //返回出图的结果
            List<Feature> listFeature1 = dataStoreCore.queryFeaturesByName(instanceidAnalysis, jspara.get("table").toString());
            FeatureCollection featureCollection = new FeatureCollection();
            featureCollection.setFeatures(listFeature1);
            Map<String, Object> resultMap = new HashMap<>();
            resultMap.put(sjccId, featureCollection);
            result.setData(resultMap);
        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
        return result;
    }

    /**
     * 最短路径分析
     *
     * @param weightType  length、弧长最短
     *                    speed、按道路等级速度
     * @param ishighspeedroad
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    @Override
    public synchronized ResultBean pathAnalysis(String weightType, Boolean ishighspeedroad, Double x1, Double y1, Double x2, Double y2) {
        // Weights depend on weightType: "speed" divides each road segment's length by its grade
        // speed, any other value uses plain length.
        ResultBean result = new ResultBean();
        try {
            // The table is rebuilt on each call so that one call's highway choice cannot carry
            // over to the next; the method is synchronized because the search reads this shared
            // field.
            mapCommon = new HashMap();
            mapCommon.put("高速", 100);
            mapCommon.put("一级", 80);
            mapCommon.put("二级", 60);
            mapCommon.put("三级", 50);
            mapCommon.put("四级",40);
            mapCommon.put("等外",40);
            // Refusing highways keeps them in the graph but sets their speed to 1, so a highway
            // segment of length 1000 weighs 1000 instead of 1000/100 = 10 and is chosen only when
            // no other route exists.
            if (!ishighspeedroad){ //不走高速
                mapCommon.put("高速", 1);
            }
            Coordinate coordinate = new Coordinate();
            coordinate.setX(x1);
            coordinate.setY(y1);

            Coordinate[] coordinates = new Coordinate[1];
            coordinates[0] = coordinate;
            CoordinateSequence coordinateSequence = new CoordinateArraySequence(coordinates);
            // Each input point is wrapped in a one-coordinate JTS Point; the search then snaps it
            // to the nearest graph node, so the route starts and ends at network nodes rather than
            // at the exact coordinates.
            Point point1 = new Point(coordinateSequence, new GeometryFactory());

            Coordinate coordinate1 = new Coordinate();
            coordinate1.setX(x2);
            coordinate1.setY(y2);

            coordinates = new Coordinate[1];
            coordinates[0] = coordinate1;
            coordinateSequence = new CoordinateArraySequence(coordinates);
            Point point2 = new Point(coordinateSequence, new GeometryFactory());

            // A null ishighspeedroad fails when unboxed above, and a null graph yields a null
            // path; either way the catch turns the exception into a BusinessException.
            Path path = searchRouteByDijkstra(graph, point1, point2, weightType);
            List<Feature> featureList = iterRoute(path);
            FeatureCollection featureCollection = new FeatureCollection();
            featureCollection.setFeatures(featureList);
            // The data is the GeoJSON text of the route's road features in path order, not a
            // FeatureCollection object.
            result.setData(featureCollection.toJson());
        } catch (Exception ex) {
            log.error(ex.getMessage());
            throw new BusinessException(ex.getMessage());
        }
        return result;
    }

    /**
     * 构建路网
     *
     * @param fCollection
     * @return
     */
    public Graph getGraph(SimpleFeatureCollection fCollection) throws IOException {
        // A null collection gives a null graph, which leaves the shared graph null when called
        // from initPathGraph.
        if (fCollection == null) {
            System.out.println("资源不存在，请先得到featureSource");
            return null;
        }

        /*
         * 构建Graph,此处基于道路弧段
         */
        LineStringGraphGenerator lineStringGen = new LineStringGraphGenerator();
        // The line-string generator makes a node at each line end point and joins lines that share
        // an end coordinate; the feature wrapper stores each SimpleFeature as its edge's object
        // and each node's object is a Point, which the cost and nearest-node methods rely on by
        // casting.
        FeatureGraphGenerator featureGen = new FeatureGraphGenerator(lineStringGen);
        // 将FeatureSource中的所有要素装换成Graph中
        FeatureIterator<org.opengis.feature.simple.SimpleFeature> iterator = fCollection
                .features();
        try {
            while (iterator.hasNext()) {
                org.opengis.feature.Feature feature = iterator.next();
                featureGen.add(feature);
            }
        } finally {
            // Closing in finally releases the feature reader even if adding a feature throws.
            iterator.close();
        }

        return featureGen.getGraph();
    }

    /**
     * 计算弧段长度
     *
     * @param e
     * @return
     */
    public static double discost(Edge e) {
        // Works only for edges whose object is a SimpleFeature, as produced by getGraph.
        SimpleFeature feature = (SimpleFeature) e.getObject();
        Geometry geom = ((Geometry) feature.getDefaultGeometry());
        // Length is in the layer's coordinate units, so for a geographic layer it is in degrees.
        return geom.getLength();
    }


    /**
     * 计算弧段权重
     *
     * @param e
     * @return
     */
    public double  discost_speed(Edge e) {
        // Weight is length divided by the segment's speed: a segment of length 1200 with RTEG "二级"
        // (speed 60) weighs 20.
        try {
            SimpleFeature feature = (SimpleFeature) e.getObject();
            Geometry geom = ((Geometry) feature.getDefaultGeometry());
            // A segment with no RTEG value uses speed 40, the same as an unknown grade.
            if (ObjectUtil.isNull(feature.getAttribute("RTEG"))){
               return  geom.getLength()/40;
            }
            // The speed is looked up by the exact RTEG text; text that matches no key of mapCommon
            // also uses speed 40.
            Integer speed= (Integer) mapCommon.get(feature.getAttribute("RTEG").toString());
            return  geom.getLength()/(speed == null ? 40 : speed);
        } catch (Exception ex){
            // Any exception, for example a non-Integer value or a non-feature edge object, is
            // dropped and the edge weighs 0.
            ex.getMessage();
        }
      return 0;
    }


    /**
     * Calculate the distance between two nodes
     *
     * @param n1
     * @param n2
     * @return
     */
    public static double discost(AStarIterator.AStarNode n1, AStarIterator.AStarNode n2) {
        double ret;
        Node nd1 = n1.getNode();
        Node nd2 = n2.getNode();
        nd1.getEdge(nd2);
        // The cost is the straight-line distance between the two nodes' points, not the length of
        // the road between them.
        ret = ((Point) n1.getNode().getObject()).distance(((Point) n2.getNode().getObject()));
        return ret;
    }

    /**
     * 获得离参数点最近的Graph上的节点<br>
     * 算法是扫描图上所有节点，找出离设定点最近的
     *
     * @param graph
     * @param pointy
     * @return
     */
    public Node getNearestGraphNode(Graph graph, Point pointy) {
        if (graph == null) {
            System.out.println("graph不存在，请构建graph");
            return null;
        }

        // Scans every node, so cost grows with graph size; on a tie the earlier node is kept, and
        // an empty graph returns null.
        double dist = 0;// distance between thisPoint and Point
        Node nearestNode = null;
        for (Object o : graph.getNodes()) {
            Node n = (Node) o;
            Point gPoint = ((Point) n.getObject());
            double distance = gPoint.distance(pointy);
            // The null check lets the first node set the initial distance, since dist starts at 0
            // and would otherwise never be beaten.
            if (nearestNode == null || distance < dist) {
                dist = distance;
                nearestNode = n;
            }
        }
        // For a graph with points at distances 3, 1 and 2 from the input, dist goes 3 then 1, and
        // the second node is returned.
        return nearestNode;
    }


    /**
     * 查询两点之间的最短路径
     *
     * @param graph
     * @param startPoint 起点
     * @param endPoint   终点
     * @return 返回查找到的Path对象
     * @throws Exception
     */
    public Path searchRouteByAstar(Graph graph, Point startPoint, Point endPoint)
            throws Exception {
        if (graph == null) {
            System.out.println("graph不存在，请构建graph");
            return null;
        }

        // Both ends are snapped to their nearest nodes before the search.
        Node source = getNearestGraphNode(graph, startPoint);// 起点
        Node destination = getNearestGraphNode(graph, endPoint);// 终点
        // Two input points closer to the same node than to any other give no route, and null is
        // returned.
        if (source.equals(destination)) {
            System.out.println("起点和终点相同，请重新选点");
            return null;
        }

        Path path = null;

        // The heuristic is the straight-line distance from a node to the destination, and the step
        // cost comes from the node-to-node discost.
        AStarIterator.AStarFunctions afuncs = new AStarIterator.AStarFunctions(destination) {
            public double h(Node n) {
                // get the point from the destination node
                Point disPoint = ((Point) getDest().getObject());
                // get the point from the current node
                return ((Point) n.getObject()).distance(disPoint);
            }

            public double cost(AStarIterator.AStarNode n1, AStarIterator.AStarNode n2) {
                // the distance function
                return discost(n1, n2);
            }
        };// define AStar Function

        // calculate must run before getPath; the finder searches from source toward destination
        // using afuncs.
        AStarShortestPathFinder finder = new AStarShortestPathFinder(graph,
                source, destination, afuncs);
        // the source and destination of this path

        finder.calculate();
        path = finder.getPath();
        return path;

    }

    /**
     * 查询两点之间的最短路径
     *
     * @param graph
     * @param source      弧段起点
     * @param destination 弧段终点
     * @return 返回查找到的Path对象
     * @throws Exception
     */
    public Path searchRouteByDijkstra(Graph graph, Node source,
                                      Node destination) throws Exception {

        if (graph == null) {
            System.out.println("graph不存在，请构建graph");
            return null;
        }

        // Takes graph nodes directly and always weighs edges by geometric length.
        Path path = null;
        // the distance function
        DijkstraIterator.EdgeWeighter weighter = new DijkstraIterator.EdgeWeighter() {
            public double getWeight(Edge e) {
                return discost(e);
            }
        };

        // A Dijkstra finder computes shortest distances from source to reachable nodes in
        // calculate, and getPath then reads the route to the given destination.
        DijkstraShortestPathFinder pf = new DijkstraShortestPathFinder(graph,
                source, weighter);
        pf.calculate();
        // Only the destination's path is read, although calculate has already worked from the
        // source across the graph.
        path = pf.getPath(destination);
        return path;
    }


    /**
     * 查询两点之间的最短路径
     *
     * @param graph
     * @param startPoint 起点
     * @param endPoint   终点
     * @param weightType 权重类型
     * @return 返回查找到的Path对象
     * @throws Exception
     */
    public Path searchRouteByDijkstra(Graph graph, Point startPoint,
                                      Point endPoint, String weightType) throws Exception {

        if (graph == null) {
            System.out.println("graph不存在，请构建graph");
            return null;
        }

        // End points are snapped to their nearest nodes, and unlike the A* search no check is made
        // for source and destination being the same node.
        Node source = getNearestGraphNode(graph, startPoint);// 起点
        Node destination = getNearestGraphNode(graph, endPoint);// 终点

        Path path = null;
        // the distance function
        DijkstraIterator.EdgeWeighter weighter = new DijkstraIterator.EdgeWeighter() {
            // Any weightType other than "speed", including null, falls back to length;
            // StringUtils.equals accepts null.
            public double getWeight(Edge e) {
                if (StringUtils.equals(weightType, "length")) {
                    return discost(e);
                } else if (StringUtils.equals(weightType, "speed")) {
                    return discost_speed(e);
                }
                return discost(e);
            }
        };

        DijkstraShortestPathFinder pf = new DijkstraShortestPathFinder(graph,
                source, weighter);
        // With "speed" weights the speed table in mapCommon must be filled first, which
        // pathAnalysis does before calling here.
        pf.calculate();
        path = pf.getPath(destination);
        return path;
    }


    /**
     * 获得所有临近点
     *
     * @param node 传入的节点
     * @return
     */
    public List<Point> getAdjancyPoint(Graph graph, Node node, List<Point> serviceAreaPoints) {
        if (graph == null) {
            System.out.println("graph不存在，请构建graph");
            return null;
        }

        List<Point> points = new ArrayList<>();
        //获得该节点的邻接点集合
        Point pt = ((Point) node.getObject());
        System.out.println("传入的节点：" + pt);
        // For each edge, the end point that differs from this node's point is collected; an edge
        // whose two ends both equal it adds nothing.
        List<Edge> edges = node.getEdges();
        for (Edge e : edges) {
            Node nodeA = e.getNodeA();
            Point pa = (Point) nodeA.getObject();
            Node nodeB = e.getNodeB();
            Point pb = (Point) nodeB.getObject();
            // Point equality is geometric, so an end point at the same location as this node is
            // treated as the node itself.
            if (!pt.equals(pa)) {
                points.add(pa);
            } else if (!pt.equals(pb)) {
                points.add(pb);
            }
        }
        // Points already in serviceAreaPoints are removed; subtract returns a new list and removes
        // as many copies of a point as serviceAreaPoints holds.
        List<Point> points1 = (List<Point>) CollectionUtils.subtract(points, serviceAreaPoints);
        System.out.println("加入的临近点：" + points1);
        return points1;
    }

    /**
     * Converts each edge of the path, in the path's edge order, back to an output Feature from the
     * road feature stored on it.
     */
    public List<Feature> iterRoute(Path path) {
        BaseConverter baseConverter = new BaseConverter();
        List<Feature> list = Lists.newArrayList();
        List edges = path.getEdges();
        for (int i = 0; i < edges.size(); i++) {
            Edge e = (Edge) edges.get(i);
            // Null entries in the edge list are skipped rather than converted.
            if (e != null) {
                SimpleFeature feature = (SimpleFeature) e.getObject();
                list.add(baseConverter.convertToFeature(feature));
            }
        }
        return list;
    }

    /**
     * @param param
     * @param pageIndex
     * @param pageSize
     * @param tableId
     * @return
     */
    @Override
    public PageBean<FeatureCollection> tdcbAnalysis(TdcbParam param, int pageIndex, int pageSize, String tableId) {
        // Stands in for a missing upper limit of plot ratio and building height in the range
        // checks below.
        final int maxValue = 1000000;
        String geometry = "";
        List<String> whereParams = Lists.newArrayList();
        List<String> nativeWhereParams = Lists.newArrayList();
        //用地代码属性赋值
        if(StrUtil.isNotBlank(param.getTdyt())){
            // Single quotes in the input are doubled before being put inside the SQL literal, and
            // the trailing % makes the land-use code a prefix match.
            whereParams.add(StrUtil.format(" \"YDDM\" like '{}%' ", StrUtil.replace(param.getTdyt(), "'", "''")));
        }
        //用地面积属性赋值
        if (param.getYdmj() != null && param.getYdmj() >= 0){
            // The area filter accepts parcels within plus or minus 20 percent: an area of 500
            // gives 400 to 600, and the lower bound is clamped to zero.
            double ydmjPer = param.getYdmj() * 0.2;
            double ydmjmax = param.getYdmj() + ydmjPer;
            double ydmjmin = param.getYdmj() - ydmjPer;
            ydmjmin = ydmjmin > 0 ? ydmjmin : 0 ;
            whereParams.add(StrUtil.format(" \"YDMJ\" >= {} and \"YDMJ\" <= {} ", ydmjmin,ydmjmax));
        }
        //行政区代码属性赋值
        if(StrUtil.isNotBlank(param.getXzqdm())){
            whereParams.add(StrUtil.format(" \"XZQDM\" like '{}%' ", StrUtil.replace(param.getXzqdm(), "'", "''")));
        } else if (StrUtil.isNotBlank(param.getGeometry())){
            // The geometry filter is used only when no district code is given; a district code
            // takes priority.
            geometry = param.getGeometry();
        }
        if(param.getRjlxx() != null && param.getRjlxx() >= 0){
            // Each pair of limits keeps parcels whose own allowed range overlaps the requested
            // one: with a request of 1.5 to 2.0 and a parcel range of 1.0 to 2.5, 2.5 >= 1.5 and
            // 1.0 <= 2.0, so it matches.
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"RJLSX\", {}) >= {} ", maxValue, param.getRjlxx()));
        }
        if(param.getRjlsx() != null && param.getRjlsx() >= 0){
            // A parcel with no lower limit is treated as 0, so it passes any non-negative
            // requested upper limit.
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"RJLXX\", 0) <= {} ", param.getRjlsx()));
        }
        if(param.getLdlxx() != null && param.getLdlxx() >= 0){
            // Green-space ratio and building density treat a missing upper limit as 100 and a
            // missing lower limit as 0.
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"LDLSX\",100) >= {} ", param.getLdlxx()));
        }
        if(param.getLdlsx() != null && param.getLdlsx() >= 0){
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"LDLXX\",0) <= {} ", param.getLdlsx()));
        }
        if(param.getJzmdxx() != null && param.getJzmdxx() >= 0){
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"JZMDSX\",100) >= {} ", param.getJzmdxx()));
        }
        if(param.getJzmdsx() != null && param.getJzmdsx() >= 0){
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"JZMDXX\",0) <= {} ", param.getJzmdsx()));
        }
        if(param.getJzgdxx() != null && param.getJzgdxx() >= 0){
            // Height uses columns JZXGSX and JZXGXX with the same overlap test, with maxValue
            // standing in for a missing upper limit.
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"JZXGSX\",{}) >= {} ", maxValue, param.getJzgdxx()));
        }
        if(param.getJzgdsx() != null && param.getJzgdsx() >= 0){
            nativeWhereParams.add(StrUtil.format(" COALESCE(\"JZXGXX\",0) <= {} ", param.getJzgdsx()));
        }
        if(param.getJzdjxx() != null && param.getJzdjxx() >= 0){
            // Price limits compare the JZDJ column directly, so parcels with no value there are
            // not matched by these conditions.
            whereParams.add(StrUtil.format(" \"JZDJ\" >= {} ", param.getJzdjxx()));
        }
        if(param.getJzdjsx() != null && param.getJzdjsx() >= 0){
            whereParams.add(StrUtil.format(" \"JZDJ\" <= {} ", param.getJzdjsx()));
        }
        // Ordinary conditions and native conditions are joined separately with " and "; either
        // string is empty when no condition of its kind was given.
        String whereStr = ArrayUtil.join(whereParams.toArray(), " and ");
        String nativeWhereStr = ArrayUtil.join(nativeWhereParams.toArray(), " and ");
        // An empty ordinary filter becomes " 1=1 " so a condition is always passed, while the
        // native filter may be passed empty; negative or null limits add no condition.
        return dataStoreCore.queryFeatures(tableId, geometry,  StrUtil.isNotBlank(whereStr) ? whereStr : " 1=1 " ,nativeWhereStr, pageIndex, pageSize);
    }

    /**
     * 海岸线分析
     * @param tableId
     * @param geojson
     * @return
     */
    @Override
    public ResultBean seacoastAnalysis(String tableId, String geojson) {
        try {
            // The table's features are queried with the given GeoJSON; an empty or null result
            // skips the overlay and an empty ResultBean is returned.
            SimpleFeatureCollection simpleFeatureCollection = dataStoreCore.queryFeatures2(tableId, geojson);
            if (simpleFeatureCollection != null && simpleFeatureCollection.size() > 0) {
                FeatureCollection featureCollection = new FeatureCollection();
                List<Feature> features = Lists.newArrayList();
                JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
                AgsGeometryHelper agsGeometryHelper = new AgsGeometryHelper();
                // Geometries are projected from EPSG:4490 to EPSG:4529 so that intersection and
                // area are computed in the second system's units.
                CoordinateReferenceSystem crsIn = CRS.decode("EPSG:4490");
                CoordinateReferenceSystem crsOut = CRS.decode("EPSG:4529");

                Object geoData = jtsGeometryHelper.readUnTypeGeoJSON(geojson);
                // The input GeoJSON is read and dissolved into one geometry collection, which is
                // projected once and reused for every feature.
                GeometryCollection geometryCollection = dataStoreCore.getDissoveMultiPolgon(geoData);
                Geometry geometryIn = jtsGeometryHelper.project(geometryCollection, crsIn, crsOut);

                SimpleFeatureIterator featureIterator = simpleFeatureCollection.features();

                try {
                while (featureIterator.hasNext()) {
                    SimpleFeature simpleFeature = featureIterator.next();
                    Geometry geometry = (Geometry) simpleFeature.getDefaultGeometry();
                    Geometry geometryOut =jtsGeometryHelper.project(geometry,crsIn,crsOut);
                    // The intersection is computed on WKT text by the ArcGIS-style helper, with
                    // the output system's WKT passed as its spatial reference.
                    String agsText = agsGeometryHelper.intersection(geometryIn.toText(), geometryOut.toText(), crsOut.toWKT());
                    Geometry geometryIntersection = jtsGeometryHelper.readWKT(agsText);
                    // The area is taken before reprojecting back, so SHAPE_AREA is in projected
                    // units rather than degrees.
                    double area = geometryIntersection.getArea();
                    BaseConverter baseConverter = new BaseConverter();
                    Feature feature = baseConverter.convertToFeature(simpleFeature);
                    // Only the intersection is returned as the feature's geometry, converted back
                    // to EPSG:4490; the feature's attributes are kept and SHAPE_AREA is added.
                    Geometry geometryIntersectionPrj = jtsGeometryHelper.project(geometryIntersection, CRS.decode("EPSG:4529"), CRS.decode("EPSG:4490"));
                    Feature.Geometry fGeometry = baseConverter.convertToGeometry(geometryIntersectionPrj);

                    feature.setGeometry(fGeometry);
                    // SHAPE_AREA is written into the converted feature's property map, replacing
                    // any existing value with that key.
                    feature.getProperties().put("SHAPE_AREA", area);
                    features.add(feature);
                }
                } finally {
                    featureIterator.close();
                }

                featureCollection.setFeatures(features);
                return new ResultBean(featureCollection);
            }

        } catch (Exception ex) {
            log.error(ex.getMessage(), ex);
            throw new BusinessException(ex.getMessage());
        }
        // Reached only when the query returned no features; the result then carries no data.
        return new ResultBean();
    }
}
