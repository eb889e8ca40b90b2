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
     * @param tblName
     * @param groupField
     * @param name
     * @param file
     * @param params
     * @return
     */
    ResultBean fxGeojson(String tblName, String groupField, String name, MultipartFile file, Map<String, Object> params);
    ResultBean fxGeojsonNoShp(String tblName, String groupField, String name, Map<String, Object> params);

    /**
     * 生态环境资源分析
     * @param tblName
     * @param name
     * @param file
     * @param params
     * @return
     */
    ResultBean sthjzsAnalysis(String tblName, String name, MultipartFile file, Map<String, Object> params);
    ResultBean sthjzsAnalysisNoShp(String tblName, String name, Map<String, Object> params);

    /**
     * 最短距离、路径分析
     * @param tblName
     * @param isV
     * @param sourX
     * @param sourY
     * @param destX
     * @param destY
     * @return
     */
    ResultBean pathAnalysis(String tblName, Boolean isV, Double sourX, Double sourY, Double destX, Double destY);

    /**
     * 土地承包图斑分析
     * @param tdcbParam
     * @param pageNum
     * @param pageSize
     * @param tblName
     * @return
     */
    PageBean<FeatureCollection> tdcbAnalysis(TdcbParam tdcbParam, int pageNum, int pageSize, String tblName);
    ResultBean seacoastAnalysis(String tblName, String analysisSetting);
}
