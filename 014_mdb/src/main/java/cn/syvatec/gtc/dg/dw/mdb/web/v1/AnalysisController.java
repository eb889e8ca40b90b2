/*
 * Maps /v1/analysis requests onto spatial analysis operations. The fxgeojson and fxsthjzs
 * endpoints and their no-shapefile variants turn the front end's jspara JSON string into a map
 * with fastjson. They pass it to AnalysisService along with the other request fields. The
 * multipart variants also take an optional uploaded shapefile. Buffer and intersect go to
 * DataStoreCore and return its String. Path, land reserve and coastline analysis pass their
 * parameters straight to AnalysisService. Only the injected services are kept as state, so the
 * endpoints carry no call order.
 */
package cn.syvatec.gtc.dg.dw.mdb.web.v1;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.TdcbParam;
import cn.syvatec.gtc.dg.dw.mdb.config.CustomConfig;
import cn.syvatec.gtc.dg.dw.mdb.service.AnalysisService;
import cn.syvatec.gtc.dg.dw.mdb.service.DataStoreCore;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 分析与操作
 */
@RestController
@RequestMapping(value = "/v1/analysis")
@Api(value = "分析操作", tags = "分析操作")
public class AnalysisController {

    @Autowired
    private CustomConfig customConfig;

    @Autowired
    private AnalysisService analysisService;

    @Autowired
    private DataStoreCore dataStoreCore;


    /***
     * fxgeojson
     * @param exeType
     * @param sourceType
     * @param layerName
     * @param file 前端上传的shp文件
     * @param jspara 前端上传的json字符串，若无法直接接受多个字段或自动解析，则使用这个字段配合JSON.parseObject处理
     * @return
     */
    @ApiOperation(value = "执行分析")
    @PostMapping(value = "/fxgeojson",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResultBean fxGeojson(@RequestParam(name = "exeType") String exeType,
                                          @RequestParam(name = "sourceType") String sourceType,
                                          @RequestParam(name = "layerName") String layerName,
                                          @RequestPart(name = "file", required = false) MultipartFile file,
                                          @RequestParam(name = "jspara") String jspara) {
        //前端传参一般使用jspara字符串，所以此处需将jspara字符串解析为json数据
        return analysisService.fxGeojson(exeType,sourceType,layerName,file, JSON.parseObject(jspara));
    }

    /**
     * Variant of fxgeojson without a file. Its fields come from a request body bound to a
     * MultiValueMap, where each key maps to a list of values, and only the first value of each key
     * is used.
     */
    @ApiOperation(value = "执行分析")
    @PostMapping(value = "/fxgeojsonNoShp")
    public ResultBean fxGeojsonNoShp(@RequestBody MultiValueMap multiValue) {
        try{
            // A missing jspara key gives null here and a NullPointerException on get(0). An empty
            // list gives an IndexOutOfBoundsException. Both end up in the catch below.
            List<String> paras = (List<String>) multiValue.get("jspara");
            // Parses the first jspara value into a map: for example, {"a":1} becomes a map whose
            // key a holds 1.
            Map<String,Object> jspara = JSON.parseObject(paras.get(0));
            // The other three fields are read the same way. The unchecked casts rely on each value
            // list holding Strings.
            return analysisService.fxGeojsonNoShp(
                    ((List<String>)multiValue.get("exeType")).get(0),
                    ((List<String>)multiValue.get("sourceType")).get(0),
                    ((List<String>)multiValue.get("layerName")).get(0),
                    jspara
            );
        } catch (Exception e) {
            // Runtime exceptions are rethrown as they are and checked ones are wrapped, so the
            // method needs no throws clause and the original failure still reaches Spring.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }

    /***
     * fxsthjzs
     * @param sourceType
     * @param layerName
     * @param file 前端上传的shp文件
     * @param jspara 前端上传的json字符串，若无法直接接受多个字段或自动解析，则使用这个字段配合JSON.parseObject处理
     * @return
     */
    @ApiOperation(value = "执行生态环境指数分析")
    @PostMapping(value = "/fxsthjzs",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    public ResultBean sthjzsAnalysis(@RequestParam(name = "sourceType") String sourceType,
                                    @RequestParam(name = "layerName") String layerName,
                                    @RequestPart(name = "file", required = false) MultipartFile file,
                                    @RequestParam(name = "jspara") String jspara) {
        //前端传参一般使用jspara字符串，所以此处需将jspara字符串解析为json数据
        return analysisService.sthjzsAnalysis(sourceType,layerName,file, JSON.parseObject(jspara));
    }

    /**
     * Same call as fxsthjzs without the file part, so it reads plain request parameters instead of
     * multipart form data.
     */
    @ApiOperation(value = "执行生态环境指数分析")
    @PostMapping(value = "/fxsthjzsnoshp")
    public ResultBean sthjzsAnalysisNoShp(@RequestParam(name = "sourceType") String sourceType,
                                    @RequestParam(name = "layerName") String layerName,
                                    @RequestParam(name = "jspara") String jspara) {
        //前端传参一般使用jspara字符串，所以此处需将jspara字符串解析为json数据
        return analysisService.sthjzsAnalysisNoShp(sourceType,layerName, JSON.parseObject(jspara));
    }

    @ApiOperation(value = "缓冲并保存")
    @PostMapping("/buffer")
    public String createBuffer(@RequestParam(name = "tableId") String tableId,
                               @RequestParam(name = "distance") int distance) {
        // distance binds to an int, so a value such as "1.5" fails conversion before this call.
        // The String from DataStoreCore.buffer becomes the response body.
        return dataStoreCore.buffer(tableId, distance);
    }

    @ApiOperation(value = "叠加并保存")
    @PostMapping("/intersect")
    public String createIntersect(@RequestParam(name = "inTable") String inTable,
                                  @RequestParam(name = "isDatastoreIn") Boolean isDatastoreIn,
                                  @RequestParam(name = "overlayTable") String overlayTable,
                                  @RequestParam(name = "isDatastoreOl") Boolean isDatastoreOl) {
        // Both Boolean flags are required parameters, so Spring rejects a request missing either
        // before intersect is reached. Each flag pairs with the table named just before it.
        return dataStoreCore.intersect(inTable, isDatastoreIn, overlayTable, isDatastoreOl);
    }

    /**
     * When omitted, weighttype defaults to "length" and ishighspeedroad to false. Both coordinate
     * pairs, x1,y1 and x2,y2, are required.
     */
    @ApiOperation(value = "最优路径分析")
    @PostMapping(value = "/pathanalysis")
    public ResultBean pathAnalysis(
            @RequestParam(name = "weighttype", required = false, defaultValue = "length") String weightType,
            @RequestParam(name = "ishighspeedroad", required = false, defaultValue = "false") Boolean ishighspeedroad,
            @RequestParam(name = "x1") Double x1,
            @RequestParam(name = "y1") Double y1,
            @RequestParam(name = "x2") Double x2,
            @RequestParam(name = "y2") Double y2){
        return analysisService.pathAnalysis(weightType, ishighspeedroad, x1, y1, x2, y2);
    }

    @ApiOperation(value = "土地储备分析")
    @PostMapping("/tdcb")
    public PageBean<FeatureCollection> TDCBAnalysis(@RequestBody TdcbParam tdcbParam){
        // The JSON body is bound to one TdcbParam. Its page index, page size and table id are read
        // from it and passed alongside the whole object.
        return analysisService.tdcbAnalysis(tdcbParam, tdcbParam.getPageIndex(), tdcbParam.getPageSize(), tdcbParam.getTableId());
    }

    /**
     * This handler overloads the name TDCBAnalysis with a different parameter list. The /seacoast
     * mapping, not the method name, routes requests here.
     */
    @ApiOperation(value = "海岸线分析")
    @PostMapping("/seacoast")
    public ResultBean TDCBAnalysis(@RequestParam("tableId") String tableId,@RequestParam("geometry") String geometry){
        return analysisService.seacoastAnalysis(tableId,geometry);
    }

}
