/*
 * Exposes HTTP endpoints under ui/monitor that forward requests for monitoring indicators,
 * overview tables, geographic datasets, map-layer configuration, conflict and double-evaluation
 * analysis, and dictionary entries to injected client beans. Each handler takes path variables or
 * mostly optional query parameters, passes them unchanged to a single client call, and returns
 * that result as the response body. Several list results are wrapped in a TableRequestList whose
 * count is the size of the returned list. Two handlers catch any exception from the client, log it
 * and return a default value instead of failing. The controller keeps no state besides the
 * injected clients, so the endpoints need no particular call order.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.common.clients.examine.SysLayerPrarClient;
import cn.syvatec.gtc.landplan.common.clients.index.DictClient;
import cn.syvatec.gtc.landplan.common.clients.monitor.AnalysisEvaluationClient;
import cn.syvatec.gtc.landplan.common.clients.monitor.MonitorManageClient;
import cn.syvatec.gtc.landplan.common.clients.monitor.MonitorOverviewClient;
import cn.syvatec.gtc.landplan.common.entity.examine.LspDict;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoFocusMining;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLand;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLandCurrent;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMineral;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMiningArea;
import cn.syvatec.gtc.landplan.common.entity.monitor.ItemValueDto;
import cn.syvatec.gtc.landplan.core.model.MonitorTableRequestList;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ui/monitor")
public class MonitorManageController {

    /**
     * Used only by the two handlers that swallow client exceptions, logging the message together
     * with the full stack trace.
     */
    private final static Logger log = LoggerFactory.getLogger(MonitorManageController.class);

    /**
     * Clients are field-injected by Spring; this one backs the indicator, overview-table,
     * region-code, geographic-data and land-page endpoints.
     */
    @Autowired
    MonitorManageClient monitorManageClient;
    @Autowired
    MonitorOverviewClient monitorOverviewClient;
    /**
     * Backs only the two layer-configuration endpoints, whose strings are returned as is.
     */
    @Autowired
    SysLayerPrarClient sysLayerPrarClient;
    /**
     * Backs only the two lgfx analysis endpoints.
     */
    @Autowired
    AnalysisEvaluationClient analysisEvaluationClient;

    /**
     * Backs only the two dictionary endpoints.
     */
    @Autowired
    private DictClient dictClient;

    @RequestMapping(value = "/indicator/system-list")
    @ResponseBody
    public List<MaeIdxSystem> getIndicatorSystemList(String id) {
        return monitorManageClient.getIndicatorSystemList(id);
    }

    @RequestMapping(value = "/indicator/{id}/{nf}/item-value-list")
    @ResponseBody
    public TableRequestList<ItemValueDto> getItemValueList(@PathVariable("id") String id, @PathVariable("nf") String nf) {
        // Passes empty strings for the region-code and name filters, whereas the query-parameter
        // overload of this method passes them as received, possibly null.
        List<ItemValueDto> itemValueDtoList = monitorManageClient.getItemValueList(id, nf, "", "");
        // The count is the full list size, for example 25 rows gives a count of 25 with all 25
        // rows, since nothing is paged here; the client must return a non-null list, because
        // size() on null throws NullPointerException.
        return new TableRequestList<>(itemValueDtoList.size(), itemValueDtoList);
    }

    @RequestMapping(value = "/indicator/{id}/{nf}/nf-value-list")
    @ResponseBody
    public TableRequestList<ItemValueDto> getItemValueListByNf(@PathVariable("id") String id, @PathVariable("nf") Integer nf) {
        List<ItemValueDto> itemValueDtoList = monitorManageClient.getItemValueListByNf(id, nf);
        return new TableRequestList<>(itemValueDtoList.size(), itemValueDtoList);
    }

    @RequestMapping(value = "/indicator/{id}/value-detail")
    @ResponseBody
    public MaeIdxValue getMaeValue(@PathVariable("id") String id) {
        return monitorManageClient.getMaeValue(id);
    }

    @RequestMapping(value = "/indicator/{id}/value-list")
    @ResponseBody
    public List<MaeIdxValue> getMaeValueList(@PathVariable("id") String id) {
        return monitorManageClient.getMaeValueList(id);
    }


    /**
     * 监测概览-kfly表格数据
     */
    @RequestMapping(value = "value-kflyTable")
    @ResponseBody
    public TableRequestList getKflyTable() {
        return monitorOverviewClient.kflyData();
    }

    /**
     * 查询指标项值列表
     *
     * @param id    指标体系id
     * @param nf    年份，可为空
     * @param xzqdm 行政区代码，可为空
     * @param name  指标名称，可为空
     */
    @RequestMapping(value = "/indicator/item-value-list")
    @ResponseBody
    public List<ItemValueDto> getItemValueList(@RequestParam("id") String id, @RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "name", required = false) String name) {
        return monitorManageClient.getItemValueList(id, nf, xzqdm, name);
    }

    /**
     * 获取监测概览表格数据，出错时返回空结果
     *
     * @param params 查询参数
     */
    @RequestMapping(value = "getMonitorOverviewTableData")
    public MonitorTableRequestList getMonitorOverviewTableData(@RequestParam(name = "params") String params) {
        // Starts from an empty result object so the caller still gets a body of the expected type
        // when the client call throws.
        MonitorTableRequestList monitorTableRequestList = new MonitorTableRequestList();
        // Any exception, including a parse or remote-call failure, is caught here, so this
        // endpoint answers normally instead of with an error status.
        try {
            monitorTableRequestList = monitorManageClient.getMonitorOverviewTableData(params);
        } catch (Exception e) {
            // Logging is the only trace of a failure; the caller cannot tell an error apart from
            // an empty result.
            log.error(e.getMessage(), e);
        }
        // If the client throws, the fresh empty object from above is returned; if the client
        // returns null without throwing, null is returned, since the default was already replaced.
        return monitorTableRequestList;
    }

    /**
     * name is optional and is passed to the client as null when absent.
     */
    @RequestMapping(value = "getXzqDmByName")
    public String getXzqDmByName(@RequestParam(name = "name", required = false) String name) {
        // Kept as the response whenever the client call throws.
        String xzqdm = "";
        try {
            xzqdm = monitorManageClient.getXzqDmData(name);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }

        return xzqdm;
    }

    /**
     * 获取地理数据——土地利用现状数据 geoLandCurrent
     * nf可传可不传
     */
    @RequestMapping("/geoLandCurrent/list")
    @ResponseBody
    public List<GeoLandCurrent> geoLandCurrentList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandCurrentList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地利用现状数据 geoLandCurrent，地类列表
     */
    @RequestMapping("/geoLandCurrent/dl-list")
    @ResponseBody
    public TableRequestList getGeoLandCurrentDlList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // The raw List is wrapped with its size as the count, so the same non-null requirement
        // applies as for the other wrapped lists.
        List list = monitorManageClient.getGeoLandCurrentDlList(nf, xzqdm);
        return new TableRequestList(list.size(), list);
    }

    /**
     * 获取地理数据——土地利用现状数据 geoLandCurrent，面积列表
     */
    @RequestMapping("/geoLandCurrent/mj-list")
    @ResponseBody
    public List getGeoLandCurrentMjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandCurrentMjList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand
     */
    @RequestMapping("/geoLand/list")
    @ResponseBody
    public List getGeoLandList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand，dj列表
     */
    @RequestMapping("/geoLand/dj-list")
    @ResponseBody
    public List getGeoLandDjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandDjList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand，年份区间列表
     */
    @RequestMapping("/geoLand/nfqj-list")
    @ResponseBody
    public List<GeoLand> getGeoLandNfqjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandNfqjList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand，按建设用地类型列表
     */
    @RequestMapping("/geoLand/jsydType-list")
    @ResponseBody
    public List getGeoLandJsydTypeList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoLandJsydTypeList(nf, xzqdm);
    }

    /**
     * 获取地理数据——水资源数据 geoWater
     */
    @RequestMapping("/geoWater/list")
    @ResponseBody
    public TableRequestList getGeoWaterList(@RequestParam(name = "nf", required = false) String nf) {
        // Unlike the other geoWater endpoints, only the year is accepted here; no region code is
        // passed on.
        List list = monitorManageClient.getGeoWaterList(nf);
        return new TableRequestList(list.size(), list);
    }

    /**
     * 获取地理数据——水资源数据 geoWater，按行政区列表
     */
    @RequestMapping("/geoWater/xzq-list")
    @ResponseBody
    public List getGeoWaterXzqList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWaterXzqList(nf, xzqdm);
    }

    /**
     * 获取地理数据——水资源数据 geoWater，年份区间列表
     */
    @RequestMapping("/geoWater/nfqj-list")
    @ResponseBody
    public List getGeoWaterNfqjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWaterNfqjList(nf, xzqdm);
    }

    /**
     * 获取地理数据——水资源数据 geoWater，yslx列表
     */
    @RequestMapping("/geoWater/yslx-list")
    @ResponseBody
    public List getGeoWaterYslxList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWaterYslxList(nf, xzqdm);
    }

    /**
     * 获取地理数据——森林数据 geoForest
     */
    @RequestMapping("/geoForest/list")
    @ResponseBody
    public List getGeoForestList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoForestList(nf, xzqdm);
    }

    /**
     * 获取地理数据——湿地数据 geoWetland
     */
    @RequestMapping("/geoWetland/list")
    @ResponseBody
    public List getGeoWetlandList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWetlandList(nf, xzqdm);
    }

    /**
     * 获取地理数据——矿产数据 geoMineral
     * ksmc 矿石名称
     */
    @GetMapping("/geoMineral/list")
    @ResponseBody
    public TableRequestList<GeoMineral> getGeoMineralList(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "ksmc", required = false) String ksmc) {
        // All three filters are optional and are forwarded as null when omitted; the result is
        // then wrapped with its size as the count.
        List<GeoMineral> geoMineralList = monitorManageClient.getGeoMineralList(nf, xzqdm, ksmc);
        return new TableRequestList<>(geoMineralList.size(), geoMineralList);
    }

    /**
     * 获取地理数据——矿区数据 geoMiningArea
     * kqmc 矿区名称
     */
    @GetMapping("/geoMiningArea/list")
    @ResponseBody
    public TableRequestList<GeoMiningArea> getGeoMiningAreaList(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "kqmc", required = false) String kqmc) {
        // kqmc filters by mining-area name, following the same null-when-omitted and size-as-count
        // pattern as the mineral list.
        List<GeoMiningArea> geoMiningAreaList = monitorManageClient.getGeoMiningAreaList(nf, xzqdm, kqmc);
        return new TableRequestList<>(geoMiningAreaList.size(), geoMiningAreaList);
    }

    /**
     * 获取地理数据——重点矿区数据 geoFocusMining
     * zdkqmc 重点矿区名称
     */
    @GetMapping("/geoFocusMining/list")
    @ResponseBody
    public TableRequestList<GeoFocusMining> getGeoFocusMiningList(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "zdkqmc", required = false) String zdkqmc) {
        // zdkqmc filters by key mining-area name, forwarded and wrapped the same way as the two
        // lists above.
        List<GeoFocusMining> geoFocusMiningList = monitorManageClient.getGeoFocusMiningList(nf, xzqdm, zdkqmc);
        return new TableRequestList<>(geoFocusMiningList.size(), geoFocusMiningList);
    }

    /**
     * 获取地理数据——矿产数据 geoMineral，chl列表
     */
    @GetMapping("/geoMineral/chl-list")
    @ResponseBody
    public List getGeoMinerals(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoMinerals(nf, xzqdm);
    }

    /**
     * 获取地理数据——矿区数据 geoMiningArea，cl列表
     */
    @GetMapping("/geoMiningArea/cl-list")
    @ResponseBody
    public List getGeoMiningAreas(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoMiningAreas(nf, xzqdm);
    }

    /**
     * 获取地理数据——人口数据 geoPopulation
     */
    @GetMapping("/geoPopulation/list")
    @ResponseBody
    public List getGeoPopulationList(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoPopulationList(nf, xzqdm);
    }

    /**
     * 获取地理数据——geoJgxl
     */
    @GetMapping("/geoJgxl/list")
    @ResponseBody
    public List getGeoJgxlList(@RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoJgxlList(nf, xzqdm);
    }

    /**
     * 根据类型分页查询地块数据
     */
    @RequestMapping("/maeLand/type-page")
    @ResponseBody
    public TableRequestList maeLandByTypePage(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                              @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                              @RequestParam(name = "type", required = false) String type) {
        // The client builds the TableRequestList itself, including its count, unlike the handlers
        // here that compute the count from a list size.
        return monitorManageClient.maeLandByTypePage(page, limit, type);
    }

    /**
     * 获取ZY配置
     */
    @RequestMapping("/layers/getZYpz")
    public String getZYpz() {
        // The configuration string is returned verbatim as the response body with no parsing or
        // checks.
        return sysLayerPrarClient.getZYpz();
    }

    /**
     * 各图层配置
     */
    @RequestMapping("/layers/getTcpz")
    public String getTcpz() {
        return sysLayerPrarClient.getTcpz();
    }

    /**
     * 请求对应类型的冲突分析结果数据
     *
     * @param analysisType 分析类型
     * @param nf           年份
     * @param xzqdm        行政区代码
     * @param xzqdm_sq     xzqdm_sq
     */
    @RequestMapping("/lgfx/getAnalysisData")
    public HashMap getAnalysisData(@RequestParam(value = "analysisType", required = false) String analysisType,
                                   @RequestParam(value = "nf", required = false) String nf,
                                   @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                   @RequestParam(value = "xzqdm_sq", required = false) String xzqdm_sq) {

        // All four parameters are optional and forwarded as null when omitted, in the order
        // analysisType, nf, xzqdm, xzqdm_sq that the client method expects.
        return analysisEvaluationClient.getConflictAnalysisData(analysisType, nf, xzqdm, xzqdm_sq);
    }

    /**
     * 双评价数据查询
     *
     * @param evaluationType
     * @param evalType
     * @param nf
     * @param xzqdm
     */

    @RequestMapping("/lgfx/getEvaluationData")
    public List<HashMap<String, Object>> getEvaluationData(@RequestParam(value = "evaluationType", required = false) String evaluationType,
                                                           @RequestParam(value = "evalType", required = false) String evalType,
                                                           @RequestParam(value = "nf", required = false) String nf,
                                                           @RequestParam(value = "xzqdm", required = false) String xzqdm) {

        // Forwards evaluationType, evalType, nf and xzqdm in that order, each possibly null, and
        // returns the client's list of maps as is.
        return analysisEvaluationClient.getDoubleEvaluationData(evaluationType, evalType, nf, xzqdm);
    }

    /**
     * 字典列表查询
     *
     * @param dictKey
     */
    @GetMapping("/dict/list")
    @ResponseBody
    public List getDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // dictKey is optional, so a request without it reaches the client with null.
        return dictClient.getDictList(dictKey);
    }

    /**
     * 字典查询
     *
     * @param dictKey
     */
    @GetMapping("/dict")
    @ResponseBody
    public LspDict getDict(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // Returns the single LspDict from the client as the response body, with the same optional
        // dictKey handling as the list endpoint.
        return dictClient.getDict(dictKey);
    }
}
