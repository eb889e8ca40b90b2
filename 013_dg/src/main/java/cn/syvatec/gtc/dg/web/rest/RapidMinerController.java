/*
 * Fronts a RapidMiner job service and geospatial analysis endpoints. It looks up data-mining
 * models to find their location, submits and inspects jobs through the RapidMiner client, and
 * forwards uploaded files and parameters to the data-store and analysis clients. Job listing and
 * submission read the location entry of the model record returned by findById and use it as the
 * process location. The multipart endpoints cast the raw request and read its fields directly, so
 * they need a multipart request.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.clients.UserManagerClient;
import cn.syvatec.gtc.common.clients.dm.wdm.DataMiningModelClient;
import cn.syvatec.gtc.common.clients.dm.wdm.RapidMinerClient;
import cn.syvatec.gtc.common.clients.dw.mdb.AnalysisClient;
import cn.syvatec.gtc.common.clients.dw.mdb.DataStoreClient;
import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@RestController
@RequestMapping("/rest/rapid")
public class RapidMinerController {
    @Autowired
    private RapidMinerClient rapidMinerClient;
    @Autowired
    private DataMiningModelClient dataMiningModelClient;
    @Autowired
    private DataStoreClient dataStoreClient;
    @Autowired
    private UserManagerClient userManagerClient;
    @Autowired
    private AnalysisClient analysisClient;

    /**
    * @desc 执行RapidService
    */
    @GetMapping(value = "/exec/{service}")
    @ApiOperation("执行RapidService")
    public String execService(@PathVariable(name = "service") String service){
        // Runs the named service with an empty second argument and returns the client's result as
        // text via toString.
        return rapidMinerClient.execService(service,"").toString();
    }

    /**
     * @desc 查询job
     */
    @GetMapping(value = "/job/{id}")
    @ApiOperation("查询job")
    public ResultBean job(@PathVariable(name = "id") String id){
        return rapidMinerClient.job(id);
    }
    /**
     * @desc 查询jobs
     */
    @GetMapping(value = "/jobs")
    @ApiOperation("查询jobs")
    public PageBean jobs(@RequestParam(name = "id") String id, @RequestParam("page") int page, @RequestParam("limit") int limit){
        // location stays empty unless the model record has data; when the data is null or an empty
        // map, an empty PageBean is returned without calling RapidMiner.
        String location = "";
        ResultBean resultBean = dataMiningModelClient.findById(id);
        Map json = (Map) resultBean.getData();
        PageBean pageBean = new PageBean();
        if(MapUtils.isNotEmpty(json)){
            location = MapUtils.getString(json,"location","");
            // The caller's 1-based page becomes the client's 0-based index, so page=1 asks for
            // index 0.
            pageBean = rapidMinerClient.jobs(location, page-1, limit);
        }
        return pageBean;
    }
    /**
     * @desc 停止job
     */
    @RequestMapping(value = "/delete/job/{id}")
    @ApiOperation("停止job")
    public ResultBean deletejob(@PathVariable(name = "id") String id){
        return rapidMinerClient.deletejob(id);
    }
    /**
     * @desc job日志
     */
    @RequestMapping(value = "/log/job/{id}")
    @ApiOperation("job日志")
    public ResultBean log(@PathVariable(name = "id") String id){
        return rapidMinerClient.log(id);
    }
    /**
    * @desc 多类型转geojson
    */
    @ApiOperation("多类型转geojson")
    @PostMapping("/togeojson")
    public ResultBean getGeojson(@RequestParam(name = "sourceType") String sourceType,
                                 @RequestParam(name = "layerName") String layerName,
                                 @RequestParam(name = "file", required = false) MultipartFile file){
        return dataStoreClient.getGeojson(sourceType, layerName, file);
    }

    /**
    * @desc geojson 分析 (All and Only Tb)
    */
    @PostMapping("/fxgeojson")
    @ResponseBody
    public ResultBean execute(HttpServletRequest request){
        // Each of the four text parameters is null when absent and is added to the map as-is.
        MultipartHttpServletRequest mpRequest = (MultipartHttpServletRequest) request;
        String exeType = mpRequest.getParameter("exeType");
        String sourceType = mpRequest.getParameter("sourceType");
        String layerName = mpRequest.getParameter("layerName");
        String jspara = mpRequest.getParameter("jspara");
        MultipartFile file =  mpRequest.getFile("file");
        MultiValueMap<String, Object> param = new LinkedMultiValueMap<>();
        param.add("exeType", exeType);
        param.add("sourceType", sourceType);
        param.add("layerName", layerName);
        param.add("jspara", jspara);

        // Any source type other than shp, compared without regard to case, is sent without the
        // file through the map-based call; a null sourceType also takes this branch.
        if(!StringUtils.equalsIgnoreCase(sourceType,"shp")){
            return analysisClient.fxGeojsonNoShp(param);
        }
        param.add("file", file);
        // The shp branch passes the file and each parameter as separate arguments to fxGeojson.
        return analysisClient.fxGeojson(exeType, sourceType, layerName, file, jspara);
    }
    /**
    * @desc 生态环境质量
    */
    @PostMapping("/fxsthjzs")
    @ResponseBody
    public ResultBean sthjzsAnalysis(HttpServletRequest request){
        // The current user's name is fetched before parsing so it can be written into jspara as
        // userName, replacing any userName the caller sent.
        String username = userManagerClient.getCurrentUser().getUsername();
        MultipartHttpServletRequest mpRequest=(MultipartHttpServletRequest) request;
        MultipartFile file =  mpRequest.getFile("file");
        String sourceType = mpRequest.getParameter("sourceType");
        String layerName = mpRequest.getParameter("layerName");
        String jspara = mpRequest.getParameter("jspara");
        // jspara must be a JSON object string. It is parsed to a map, given the user name and
        // serialised back, so {"a":1} is sent with both the a and userName keys.
        Map<String,Object> mapJspara  = JSON.parseObject(jspara);
        mapJspara.put("userName", username);
        jspara = JSON.toJSONString(mapJspara);
        // Unlike /fxgeojson, this comparison is case-sensitive: only lowercase shp sends the file,
        // and SHP takes the no-file path.
        if(sourceType.equals("shp")){
            return analysisClient.sthjzsAnalysis(sourceType, layerName, file, jspara);
        }else{
            return analysisClient.sthjzsAnalysisNoShp(sourceType, layerName, jspara);
        }

    }

    /**
     * @desc 获取数据仓储geojson
     */
    @ApiOperation("获取数据仓储geojson")
    @PostMapping("/table/geojson")
    public ResultBean queryTableGeojson(@RequestParam(name = "tableId") String tableId){
        return dataStoreClient.queryTableGeojson(tableId);
    }

    @RequestMapping(value = "/submit/job")
    @ApiOperation("提交一个job")
    public String submitJob(String id, String paramString){
        // id and paramString bind from request parameters of the same names. The model record
        // supplies the location, which defaults to empty text when the key is absent.
        ResultBean resultBean = dataMiningModelClient.findById(id);
        Map data = (Map) resultBean.getData();

        // Builds a body shaped like {location, context:{macros:paramString}, reportError:true} and
        // sends it as a string; the data field of the client's reply is returned as text.
        JSONObject param = new JSONObject();
        JSONObject macros = new JSONObject();
        param.put("location", MapUtils.getString(data,"location",""));
        macros.put("macros",paramString);
        param.put("context", macros);
        param.put("reportError", true);

        return rapidMinerClient.submitJob(param.toString()).getData().toString();
    }

}
