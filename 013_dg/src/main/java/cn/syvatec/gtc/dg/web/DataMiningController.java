/*
 * Runs analysis tools after rewriting their parameters. execute reads a multipart request holding
 * a JSON parameter array and replaces the value of each parameter that names a source type with
 * data fetched from DataStoreClient, taken either from an uploaded file or from a named layer. It
 * then passes the rewritten array to DMClient. Two further endpoints fetch the same kind of data
 * for one file or layer: one returns it as is, the other parses it into features and returns a
 * list of maps.
 */
package cn.syvatec.gtc.dg.web;

import cn.syvatec.gtc.common.clients.dm.wdm.DMClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.utils.EnumUtils;
import cn.syvatec.gtc.gis.core.geojson.BaseConverter;
import cn.syvatec.gtc.gis.core.jtsgeo.JTSGeometryHelper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Controller
@RequestMapping("/dm")
public class DataMiningController extends BaseController {
    @Autowired
    private DMClient dmClient;

    @Autowired
    private DataStoreClient dataStoreClient;

    @RequestMapping("/rapid/jobs")
    public String toolsManager(Model model, String id) {
        model.addAttribute("id", id);
        model.addAttribute("menuCode", "我的平台");
        return "dm/wdm/rapid-jobs";
    }
    @RequestMapping("/tool/execute")
    @ResponseBody
    public ResultBean execute(HttpServletRequest request) {
        // The cast needs a multipart request; any other request throws ClassCastException here.
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        MultiValueMap<String, MultipartFile> map = mpRequest.getMultiFileMap();
        List<MultipartFile> files = map.get("file");
        String paramJson = mpRequest.getParameter("paramJson");
        String url = mpRequest.getParameter("url");
        String tooltype = mpRequest.getParameter("tooltype");
        String fileJson = mpRequest.getParameter("fileJson");
        JSONObject fileJSonObj = (JSONObject)JSON.parse(fileJson);

        JSONArray jsonArray = JSON.parseArray(paramJson);

        // Elements must be JSON objects for the cast. Edits to object change jsonArray in place,
        // because get returns the stored element.
        for(int i = 0; i < jsonArray.size(); i++){
            JSONObject object = (JSONObject)jsonArray.get(i);
            // Parameters without a source_type key go to the tool unchanged.
            if (object.containsKey(EnumUtils.ANALYSIS_PARAM.source_type.name())) {

                String sourceType = MapUtils.getString(object, EnumUtils.ANALYSIS_PARAM.source_type.name(), "");
                String paramKey = MapUtils.getString(object, EnumUtils.ANALYSIS_PARAM.name.name(), "");
                String paramVal = MapUtils.getString(object, EnumUtils.ANALYSIS_PARAM.value.name(), "");
                ResultBean resultJson = null;
                if (EnumUtils.SOURCE_TYPE.shp.name().equals(sourceType)) {
                    // For example, a parameter named input looks up key input-file; if that maps
                    // to a.zip, the uploaded part whose original name is a.zip is used.
                    String key = paramKey+"-file";
                    String  fileName = MapUtils.getString(fileJSonObj, key, "");
                    // If several parts share that name, the last match wins. If none matches,
                    // resultJson stays null and the value is left as sent.
                    for (MultipartFile file : files) {
                        if(fileName.equals(file.getOriginalFilename())){
                            resultJson =  dataStoreClient.getGeojson(sourceType, "", file);
                        }
                    }
                } else {
                    // Any other source type, such as sjcc or geojson, sends the parameter's value
                    // string instead of a file.
                    resultJson = dataStoreClient.getGeojsonNoShp(sourceType, paramVal);
                }
                if (resultJson != null) {
                    // The value becomes the string form of the returned data, replacing what the
                    // caller sent.
                    object.put(EnumUtils.ANALYSIS_PARAM.value.name(), resultJson.getData().toString());
                }
            }
        }
        // The rewritten array is serialised back to JSON, while url and tooltype pass through
        // untouched; DMClient's result is returned as is.
        return dmClient.execute(url, JSON.toJSONString(jsonArray), tooltype);
    }

    @RequestMapping("/tool/geoJson")
    @ResponseBody
    public ResultBean getGeoJson(HttpServletRequest request) {
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        String geometry = mpRequest.getParameter("geometry");
        String geoJson = null;
        // geometry "1" reads the upload in part "file" with source type shp; any other value reads
        // the layer named by layerName with source type sjcc. geometry must be present, since
        // equals is called on it.
        if (geometry.equals("1")) {
           MultipartFile file = mpRequest.getFile("file");
          // Only the data of the store's reply is kept, wrapped in a new ResultBean.
          return  new ResultBean( dataStoreClient.getGeojson("shp", "", file).getData());
        }else {
            String layerName = mpRequest.getParameter("layerName");
            return new ResultBean(dataStoreClient.getGeojsonNoShp(EnumUtils.SOURCE_TYPE.sjcc.name(), layerName).getData());
        }

    }


    /**
     * Uses the same geometry switch as /tool/geoJson, but it parses the result into features and
     * returns one map per feature instead of the raw data.
     */
    @RequestMapping("/tool/getGeoJson")
    @ResponseBody
    public ResultBean getJTWGeoJson(HttpServletRequest request) {
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        String geometry = mpRequest.getParameter("geometry");
        String geoJson = null;
        if (geometry.equals("1")) {
            MultipartFile file = mpRequest.getFile("file");
            // The reply data is serialised to a JSON string so that JTSGeometryHelper can parse
            // it.
            geoJson = JSON.toJSONString(dataStoreClient.getGeojson("shp", "", file).getData());
        }else {
            String layerName = mpRequest.getParameter("layerName");
            geoJson = JSON.toJSONString(dataStoreClient.getGeojsonNoShp(EnumUtils.SOURCE_TYPE.sjcc.name(), layerName).getData());

        }
        BaseConverter baseConverter = new BaseConverter();
        JTSGeometryHelper jtsGeometryHelper = new JTSGeometryHelper();
        // The cast assumes the parsed result is a feature collection.
        SimpleFeatureCollection simpleFeatureCollection = (SimpleFeatureCollection) jtsGeometryHelper.readUnTypeGeoJSON(geoJson);
        List<Map<String, ?>> mapList = baseConverter.convertToListMap(simpleFeatureCollection, "the_geom", true);
        // The response body is the list of per-feature maps, not JSON geometry text.
        return new ResultBean(mapList);
    }
}
