/*
 * Filters GIS features through a chain of spatial queries on SDE layers. smartSearch runs the
 * first AnalysisModel with query2 to get base features, then passes them to filter once for each
 * later model. For each feature, filter can buffer it through buffer and agsBuffer, queries the
 * model's layer with that geometry using query, and keeps or drops the feature by the relation.
 * Query results come back as maps whose "result" string convertToFeatures parses into a
 * FeatureCollection. Because filter writes each feature's geometry into the model it is given,
 * that model is changed by the call.
 */
package cn.syvatec.gtc.resource.service.impl;

import cn.syvatec.gtc.gis.clients.analysis.GISAnalysisClient;
import cn.syvatec.gtc.gis.clients.sde.SdeClient;
import cn.syvatec.gtc.gis.core.exception.JSONMessageException;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;
import cn.syvatec.gtc.gis.core.util.GeometryUtils;
import cn.syvatec.gtc.gis.domain.esm.Feature;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;
import cn.syvatec.gtc.resource.model.AnalysisModel;

import com.alibaba.fastjson.JSON;
import com.esri.core.geometry.GeometryEngine;
import com.esri.core.geometry.SpatialReference;
import org.locationtech.jts.geom.Geometry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.opengis.feature.simple.SimpleFeature;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GISAnalysisService {
    public static final String INTERSECT = "INTERSECT";
    public static final String CONTAINS = "CONTAINS";
    public static final String DISJOINT = "DISJOINT";
    public static final String DEFAULT_WKID = "4490";

    /**
     * One helper instance per service, used for GeoJSON parsing, validation, projection and output
     * in buffer.
     */
    private JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();

    @Autowired
    private SdeClient sdeClient;
    @Autowired
    private GISAnalysisClient gisAnalysisClient;

    //对原始大集合要素进行过滤
    public List< Feature > filter(List<Feature> oriFeatures, AnalysisModel model) {
        //check datasource in sde
        if (!sdeClient.checkLayer(model.getDataSource()+"."+model.getLayerName()))
            return oriFeatures;

        //遍历原始要素集合，进行结合运算以及buffer 计算，并根据关系运算过滤合格要素。
        for (int i = oriFeatures.size() -1 ; i>=0;i--) {
            Feature item = oriFeatures.get(i);
            //fastjson 序列化
            String geojson = JSON.toJSONString(item);
            //buffer 计算
            if (model.getBuffer() > 0)
                 geojson = buffer(geojson, model.getBuffer());
            // Overwrites the model's geometry on each pass, so after the loop the model holds the
            // last feature processed.
            model.setGeometry(geojson);
            //查询相关要素
            try {
                Map tmpSuccess = query(model);
                FeatureCollection feaCol = convertToFeatures(tmpSuccess);
                // DISJOINT drops a feature that touches anything in the layer, and INTERSECT drops
                // one that touches nothing. Any other relation, CONTAINS included, leaves the
                // feature in the list.
                if (model.getRelation().toUpperCase().equals(DISJOINT)){
                if (feaCol.getFeatures().size() > 0)
                   oriFeatures.remove(i);
                }
                else if (model.getRelation().toUpperCase().equals(INTERSECT))
                {
                   if (feaCol.getFeatures().size() == 0)
                       oriFeatures.remove(i);
                }
            }
            catch (Exception er){
                System.out.println(er.getMessage());
                // Any query or parse failure stops the whole filter and is passed on as a
                // JSONMessageException carrying the same message.
                throw new JSONMessageException(er.getMessage());
            }
        }

        return oriFeatures;
    }

    //仅支持geojson格式的buffer
    public String buffer (String geoJson,double distance)
    {
        try{
        // The input must parse as a single GeoJSON feature. Any failure here or later is reported
        // as the GeoJSON-only error below.
        Object geo = GeometryUtils.parseGeoJSON(geoJson);
        CoordinateReferenceSystem defaultCrs = jtsGeometryHelper.parseUndefineSR(DEFAULT_WKID);
        SimpleFeature feature = (SimpleFeature)geo;
        Geometry geometry = jtsGeometryHelper.doTopologyValidation(
                (Geometry)feature.getDefaultGeometry());
            //使用arcgis 的buffer ，方便后续featureclass的buffer 等其他操作
           Geometry bufferGeometry = jtsGeometryHelper.readWKT(agsBuffer(geometry.toText() ,defaultCrs.toWKT() , distance));
        // Source and target are the same reference here, so the geometry is converted from one to
        // itself.
        bufferGeometry = jtsGeometryHelper.project(bufferGeometry, defaultCrs, defaultCrs);
        feature.setDefaultGeometry(bufferGeometry);
        return jtsGeometryHelper.toFeatureJSON(feature);
      }
      catch (Exception ex){
        throw new JSONMessageException("现仅支持GeoJson格式数据！");
      }
    }

    //使用arcgis 的 buffer算法
    public String agsBuffer(String geometry, String sr, double distance) {
        // The geometry type is given as Unknown so that the ESRI engine takes it from the WKT text
        // itself. A null buffer result gives null, not an empty WKT.
        com.esri.core.geometry.Geometry tmpGeo = GeometryEngine.geometryFromWkt(
                geometry, 0, com.esri.core.geometry.Geometry.Type.Unknown);
        SpatialReference spatialReference = SpatialReference.create(sr);
        com.esri.core.geometry.Geometry resultGeometry = GeometryEngine.buffer(tmpGeo, spatialReference, distance);
        return (resultGeometry == null ? null : GeometryEngine.geometryToWkt(resultGeometry, 0));
    }

    //要素集合参数查询 属性 sql 以及空间几何，不存在此数据空间时抛出异常
    public Map query(AnalysisModel model) throws Exception{
        // The layer is checked as dataSource + "." + layerName, e.g. "ds.parcel"; if it is not
        // found the query is not run.
        if (!sdeClient.checkLayer(model.getDataSource()+"."+model.getLayerName()))
            throw new Exception("未找到该图层");
        model.getAttrWhere();

        return sdeClient.query(model.getLayerName(), model.getAttrWhere(),
                model.getGeometry(), "*", true, model.getDataSource());
    }

    public Map query2(AnalysisModel model) throws Exception{
        if (!sdeClient.checkLayer(model.getDataSource()+"."+model.getLayerName()))
            throw new Exception("未找到该图层");
        model.getAttrWhere();
        // Sends the same fields as query but by name in a map, always asking for all output
        // fields.
        Map<String,String> queryMap = new HashMap<>();
        queryMap.put("layerName",model.getLayerName());
        queryMap.put("where",model.getAttrWhere());
        queryMap.put("geometry",model.getGeometry());
        queryMap.put("outFields","*");
        queryMap.put("dataSource",model.getDataSource());
        return sdeClient.query(queryMap);
    }

    //query full chain of features
    //第一个条件query must， 后续多次过滤
      public List<Feature> smartSearch(List<AnalysisModel> modelList) throws Exception {
          // modelList must hold at least one model. The first model's query forms the base set,
          // and each later model only removes features from it, in list order.
          Map resultMap = query2(modelList.get(0));
          FeatureCollection featureCollection = convertToFeatures(resultMap);
          List< Feature > features = featureCollection.getFeatures();
          // An empty base set is returned at once, so the filter models are never queried.
          if (features.size() == 0)
              return features;
          for (int i = 1; i < modelList.size(); i++)
          {
             //代理到属性、空间结合运算
             features = filter(features, modelList.get(i));
          }
          return  features;
      }

    private FeatureCollection convertToFeatures(Map map) throws Exception {

        // A response without "result" counts as a failed query. That value must be a JSON string
        // that parses into a FeatureCollection.
        if (map.containsKey("result")){
             return JSON.parseObject((String) map.get("result"), FeatureCollection.class);
        }

        throw new Exception("query failed ");
    }

}
