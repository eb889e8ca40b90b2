package cn.syvatec.gtc.dg.dw.mdb.service;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;
import cn.syvatec.gtc.dg.dw.mdb.common.dto.TdcbParam;
import cn.syvatec.gtc.gis.domain.esm.FeatureCollection;

import java.util.Map;

import org.springframework.web.multipart.MultipartFile;

public interface AnalysisService {
    /**
     * Geojson 分析
     * @param exeType
     * @param sourceType
     * @param layerName
     * @param file
     * @param jspara
     * @return
     */
    ResultBean fxGeojson(String exeType, String sourceType, String layerName, MultipartFile file, Map<String, Object> jspara);
    ResultBean fxGeojsonNoShp(String exeType, String sourceType, String layerName, Map<String, Object> jspara);

    /**
     * 生态环境资源分析
     * @param sourceType
     * @param layerName
     * @param file
     * @param jspara
     * @return
     */
    ResultBean sthjzsAnalysis(String sourceType, String layerName, MultipartFile file, Map<String, Object> jspara);
    ResultBean sthjzsAnalysisNoShp(String sourceType, String layerName, Map<String, Object> jspara);

    /**
     * 最短距离、路径分析
     * @param weightType
     * @param ishighspeedroad
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return
     */
    ResultBean pathAnalysis(String weightType, Boolean ishighspeedroad, Double x1, Double y1, Double x2, Double y2);

    /**
     * 土地承包图斑分析
     * @param param
     * @param pageIndex
     * @param pageSize
     * @param tableId
     * @return
     */
    PageBean<FeatureCollection> tdcbAnalysis(TdcbParam param, int pageIndex, int pageSize, String tableId);
    ResultBean seacoastAnalysis(String tableId, String geojson);
}
