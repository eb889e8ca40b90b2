package cn.syvatec.gtc.common.clients.dw.mdb;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.util.MultiValueMap;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * Feign client for analysis endpoints on "mdb-app". fxGeojson and sthjzsAnalysis post multipart
 * forms in which the shp file part may be left out. The NoShp variants send only request
 * parameters, and fxGeojsonNoShp posts its whole field map as the request body. layerName is
 * marked required everywhere, and sourceType and jspara are required by default. Results come back
 * as an untyped ResultBean.
 */
@FeignClient(name = "mdb-app")
@RequestMapping("/mdb/v1/analysis")
public interface AnalysisClient {
    /**
     *
     * @param exeType 调用哪一个jar包
     * @param sourceType 调用哪一段的分析脚本
     * @param layerName 用于分析的数据表
     * @param file 用于分析的数据shp文件
     * @param jspara json格式的字符串逻辑脚本
     * @return 分析结果
     */
    @PostMapping(value = "/fxgeojson",consumes = "multipart/form-data")
    ResultBean fxGeojson(@RequestParam(name = "exeType") String exeType,
                         @RequestParam(name = "sourceType") String sourceType,
                         @RequestParam(name = "layerName", required = true) String layerName,
                         @RequestPart(name = "file", required = false) MultipartFile file,
                         @RequestParam(name = "jspara") String jspara);

    /**
     *
     * @param sourceType 调用哪一段的分析脚本
     * @param layerName 用于分析的数据表
     * @param file 用于分析的数据shp文件
     * @param jspara json格式的字符串逻辑脚本
     * @return 分析结果
     */
    @PostMapping(value = "/fxsthjzs",consumes = "multipart/form-data")
    ResultBean sthjzsAnalysis(@RequestParam(name = "sourceType") String sourceType,
                              @RequestParam(name = "layerName", required = true) String layerName,
                              @RequestPart(name = "file", required = false) MultipartFile file,
                              @RequestParam(name = "jspara") String jspara);

    /**
     * 统计指标分析
     * @param sourceType 调用哪一段的分析脚本
     * @param layerName 用于分析的数据表
     * @param jspara json格式的字符串逻辑脚本
     * @return 分析结果
     */
    @PostMapping(value = "/fxsthjzsnoshp")
    ResultBean sthjzsAnalysisNoShp(@RequestParam(name = "sourceType") String sourceType,
                                   @RequestParam(name = "layerName", required = true) String layerName,
                                   @RequestParam(name = "jspara") String jspara);

    /**
     * 字段格式不一样的情况下
     * 对数据进行分析
     * @param fieldMap 字段列表
     * @return 分析结果
     */
    @PostMapping(value = "/fxgeojsonNoShp")
    ResultBean fxGeojsonNoShp(@RequestBody MultiValueMap fieldMap);
}
