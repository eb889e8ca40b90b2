/*
 * Exposes read-only endpoints under ui/monitor that forward request parameters to injected remote
 * clients and return their results, mostly unchanged. The clients cover monitoring data, the index
 * system, index values, layer settings, analysis and evaluation, and dictionaries. Some endpoints
 * wrap the client's list in a TableRequestList whose count is that list's size. A few do work of
 * their own: the system-list endpoint defaults the type and converts the tree to view objects, the
 * map endpoint groups rows by region name, and the land-type page endpoint builds a Spring
 * Pageable. No state is shared between requests beyond the injected clients, and no call order is
 * required.
 */
package cn.syvatec.gtc.landplan.monitor.ui.web;

import cn.syvatec.gtc.landplan.core.model.MonitorTableRequestList;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.core.utils.LayPageable;
import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.client.IndexValueMonitorClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxSystemClient;
import cn.syvatec.gtc.landplan.index.common.client.MaeIdxValueClient;
import cn.syvatec.gtc.landplan.index.common.client.SysLayerPrarClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.IndexValueMonitorDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxSystemDTO;
import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoLandCurrentDTO;
import cn.syvatec.gtc.landplan.monitor.common.client.AnalysisEvaluationClient;
import cn.syvatec.gtc.landplan.monitor.common.client.MonitorManageClient;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFocusMiningDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoLandDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoMineralDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoMiningAreaDTO;
import cn.syvatec.gtc.landplan.monitor.ui.utils.IndexSystemConvert;
import cn.syvatec.gtc.landplan.monitor.ui.vo.DataInMapVO;
import cn.syvatec.gtc.landplan.monitor.ui.vo.MaeIdxSystemVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("ui/monitor")
public class MonitorManageController {
    private static final Logger log = LoggerFactory.getLogger(MonitorManageController.class);


    /**
     * Spring injects each client into these fields when the controller is created; handlers only
     * read these references and keep no per-request state of their own.
     */
    @Autowired
    MonitorManageClient monitorManageClient;
    @Autowired
    MaeIdxSystemClient maeIdxSystemClient;
    @Autowired
    SysLayerPrarClient sysLayerPrarClient;
    @Autowired
    AnalysisEvaluationClient analysisEvaluationClient;
    @Autowired
    private DictClient dictClient;
    @Autowired
    IndexValueMonitorClient indexValueMonitorClient;
    @Autowired
    MaeIdxValueClient maeIdxValueClient;

    /**
     * 获取指标信息树形结构
     *
     * @param type 指标体系类型，为空时取JCYJ
     */
    @RequestMapping("/indicator/system-list")
    @ResponseBody
    public List<MaeIdxSystemVO> getIndicatorSystemList(String id, String type) {
        // isBlank treats null, empty and whitespace-only values alike, so a request with no type,
        // type= or type=" " all query the JCYJ system.
        if (StringUtils.isBlank(type)) {
            type = "JCYJ";
        }
        // id is passed as the first argument with a fixed 1 as the second, so callers choose only
        // id and type; a missing id is forwarded as null.
        List<MaeIdxSystemDTO> maeIdxSystemDTOList = maeIdxSystemClient.findIndexSystemTreeByPidAndShow(id, 1, type);
        // The client returns DTOs, and IndexSystemConvert maps them to the view objects that this
        // endpoint returns.
        return IndexSystemConvert.dto2Vo(maeIdxSystemDTOList);
    }

    /**
     * @Description 根据id和年份获取指标详情
     */
    @RequestMapping("/indicator/{id}/{nf}/item-value-list")
    @ResponseBody
    public TableRequestList<IndexValueMonitorDTO> getItemValueList(@PathVariable("id") String id,
                                                                   @PathVariable("nf") String nf) {
        // This path-based overload sends empty strings for the region code and name, whereas the
        // query-parameter overload below forwards them as given, including null when absent.
        List<IndexValueMonitorDTO> itemValueDtoList = indexValueMonitorClient.getItemValueList(id, nf, "", "");
        // The total passed to TableRequestList is just the number of rows returned, so it equals
        // the row count and is not a separate overall total.
        return new TableRequestList<>(itemValueDtoList.size(), itemValueDtoList);

    }

    /**
     * @Description 根据id 和年份获取不同数据单位的指标详情(根据指标同样的基本统计单元自定义表格)
     */
    @RequestMapping("/indicator/{id}/{nf}/nf-value-list")
    @ResponseBody
    public TableRequestList<IndexValueMonitorDTO> getItemValueListByNf(@PathVariable("id") String id,
                                                                       @PathVariable("nf") Integer nf) {
        // nf is bound as an Integer here, so a non-numeric path segment such as "abc" fails type
        // conversion in Spring and the client is never called.
        List<IndexValueMonitorDTO> itemValueDtoList = indexValueMonitorClient.getItemValueListByNf(id, nf);
        return new TableRequestList<IndexValueMonitorDTO>(itemValueDtoList.size(), itemValueDtoList);

    }

    /**
     * Only id is required; a missing nf, xzqdm or name is forwarded as null, and the raw list is
     * returned without the TableRequestList wrapper.
     */
    @RequestMapping("/indicator/item-value-list")
    @ResponseBody
    public List<IndexValueMonitorDTO> getItemValueList(@RequestParam(value = "id") String id,
                                                       @RequestParam(value = "nf", required = false) String nf,
                                                       @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                       @RequestParam(value = "name", required = false) String name) {
        return indexValueMonitorClient.getItemValueList(id, nf, xzqdm, name);

    }

    /**
     * Takes the same parameters as the previous endpoint but calls a different client method; a
     * missing optional parameter is likewise forwarded as null.
     */
    @RequestMapping("/indicator/xzqdm-item-value-list")
    @ResponseBody
    public List<IndexValueMonitorDTO> getXzqdmItemValueList(@RequestParam(value = "id") String id,
                                                       @RequestParam(value = "nf", required = false) String nf,
                                                       @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                       @RequestParam(value = "name", required = false) String name) {
        return indexValueMonitorClient.getXzqdmItemValueList(id, nf, xzqdm, name);

    }

    /**
     * @Description 获取框架体系数据列表，并对数据进行预警，展示在表格中
     */
    @RequestMapping("getMonitorOverviewTableData")
    public MonitorTableRequestList getMonitorOverviewTableData(@RequestParam(name = "params") String params) {
        // params is forwarded as one opaque string that this controller never parses; because it
        // is required, a request without it is rejected by Spring before the client is called.
        return indexValueMonitorClient.getMonitorOverviewTableData(params);
    }

    /**
     * @Description 获取严重预警数量
     */
    @GetMapping("getSevereWarningCount")
    public HashMap<String,Object> getSevereWarningCount(@RequestParam(name = "params") String params) {
        // Only GET is mapped; the map from the client is returned as is, with no keys added or
        // removed.
        return indexValueMonitorClient.getSevereWarningCount(params);
    }

    /**
     * @Description 将指标数值在地图中展示
     */
    @RequestMapping("getShowInMapData")
    public HashMap<String,List<HashMap<String,Object>>> getShowInMapData(@RequestParam(name = "id") String id, @RequestParam(name = "nf") String nf) {
        // Each element is a loosely typed row map; it is converted below so the region name, item
        // name and value can be read through getters.
        List<HashMap<String,Object>> showInMapData = indexValueMonitorClient.getShowInMapData(id, nf);

        // Converting every row before grouping means the loop below works on typed objects, while
        // the output is again built as plain maps.
        List<DataInMapVO> dataInMapVOList = showInMapData.stream().map(map -> DataInMapVO.map2Vo(map)).collect(Collectors.toList());

        // 按行政区名称分组
        HashMap<String,List<HashMap<String,Object>>> listHashMap = new HashMap<>();

        // Groups the rows by region name, keeping input order inside each group. For example, rows
        // (A, x, 1), (B, y, 2), (A, z, 3) produce A → [{name:x, value:1}, {name:z, value:3}] and B
        // → [{name:y, value:2}]; key order in the resulting HashMap is not defined.
        for (DataInMapVO dataInMapVO : dataInMapVOList) {
            String xzqmc = dataInMapVO.getXzqmc();
            String name = dataInMapVO.getName();
            String value = dataInMapVO.getValue();
            // MapUtils.getObject returns null for a key that is not yet present. HashMap accepts a
            // null key, so rows with no region name are collected together under null.
            if(MapUtils.getObject(listHashMap,xzqmc)!=null) {
                // The list fetched here is the one already stored in the map, so adding to it
                // updates the group in place and needs no second put.
                List<HashMap<String,Object>> mapList = MapUtils.getObject(listHashMap, xzqmc);
                // Each output entry holds exactly two keys, name and value, hence the initial
                // capacity of 2.
                HashMap<String,Object> hashMap = new HashMap<>(2);
                hashMap.put("name",name);
                hashMap.put("value",value);
                mapList.add(hashMap);
            } else {
                // A new group's list is presized to the total row count, which is an upper bound
                // on how many rows one region can receive.
                List<HashMap<String,Object>> returnList = new ArrayList<>(showInMapData.size());
                HashMap<String,Object> hashMap = new HashMap<>(2);
                hashMap.put("name",name);
                hashMap.put("value",value);
                returnList.add(hashMap);
                listHashMap.put(xzqmc,returnList);
            }
        }

        return listHashMap;
    }



    /**
     * 大类
     */
    @RequestMapping("/geoLandCurrent/dl-list")
    @ResponseBody
    public TableRequestList getGeoLandCurrentDlList(@RequestParam(name = "nf", required = false) String nf,
                                                    @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // The client returns a raw List, so element types are not checked here; the count is again
        // the list size.
        List list = monitorManageClient.getGeoLandCurrentDlList(nf, xzqdm);
        return new TableRequestList(list.size(), list);
    }

    /**
     * 地类面积
     */
    @RequestMapping("/geoLandCurrent/mj-list")
    @ResponseBody
    public List getGeoLandCurrentMjList(@RequestParam(name = "nf", required = false) String nf,
                                        @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // nf and xzqdm are both optional and are forwarded as null when absent; the client's list
        // is returned without wrapping.
        return monitorManageClient.getGeoLandCurrentMjList(nf, xzqdm);
    }


    /**
     * @Description 土地利用现状-指标值列表
     */
    @RequestMapping("/geoLand/list")
    @ResponseBody
    public List<Map<String, Object>> getGeoLandList(@RequestParam(name = "nf", required = false) String nf,
                                                    @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Returns the client's rows as generic key/value maps, so the response fields are whatever
        // keys the client supplies.
        return monitorManageClient.getGeoLandList(nf, xzqdm);
    }

    /**
     * @Description 土地利用现状-年份区间
     */
    @RequestMapping("/geoLand/nfqj-list")
    @ResponseBody
    public List<GeoLandDTO> getGeoLandNfqjList(@RequestParam(name = "nf", required = false) String nf,
                                               @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Unlike the neighbouring land endpoints, this one returns typed GeoLandDTO objects.
        return monitorManageClient.getGeoLandNfqjList(nf, xzqdm);
    }

    /**
     * @Description 水热条件-水资源总量
     */
    @RequestMapping("/geoWater/list")
    @ResponseBody
    public TableRequestList getGeoWaterList(@RequestParam(name = "nf", required = false) String nf,
                                            @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Only this water endpoint wraps its result in TableRequestList; the other water endpoints
        // below return bare lists.
        List<Map<String, Object>> list = monitorManageClient.getGeoWaterList(nf, xzqdm);
        return new TableRequestList(list.size(), list);
    }

    /**
     * @Description 水热条件-行政区
     */
    @RequestMapping("/geoWater/xzq-list")
    @ResponseBody
    public List<Map<String, Object>> getGeoWaterXzqList(@RequestParam(name = "nf", required = false) String nf,
                                                        @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Same optional nf and xzqdm pass-through as the other water endpoints, calling the
        // client's region-level method.
        return monitorManageClient.getGeoWaterXzqList(nf, xzqdm);
    }

    /**
     * @Description 水热条件-年份区间
     */
    @RequestMapping("/geoWater/nfqj-list")
    @ResponseBody
    public List<Map<String, Object>> getGeoWaterNfqjList(@RequestParam(name = "nf", required = false) String nf,
                                                         @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWaterNfqjList(nf, xzqdm);
    }

    /**
     * @Description 水热条件-指标值列表
     */
    @RequestMapping("/geoWater/yslx-list")
    @ResponseBody
    public List<Map<String, Object>> getGeoWaterYslxList(@RequestParam(name = "nf", required = false) String nf,
                                                         @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoWaterYslxList(nf, xzqdm);
    }

    /**
     * @Description 湿地保护资源-指标值列表
     */
    @RequestMapping("/geoWetland/list")
    @ResponseBody
    public List<Map<String, Object>> getGeoWetlandList(@RequestParam(name = "nf", required = false) String nf,
                                                       @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Forwards the optional filters unchanged; no default year or region is applied here.
        return monitorManageClient.getGeoWetlandList(nf, xzqdm);
    }

    /**
     * @Description 矿产资源-矿产资源种类表
     */
    @GetMapping("/geoMineral/list")
    @ResponseBody
    public TableRequestList<GeoMineralDTO> getGeoMineralList(@RequestParam(value = "nf", required = false) String nf,
                                                             @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                             @RequestParam(value = "ksmc", required = false) String ksmc) {
        // ksmc is an optional third filter forwarded after nf and xzqdm, null when absent; the
        // result is wrapped with its size as the count.
        List<GeoMineralDTO> geoMineralList = monitorManageClient.getGeoMineralList(nf, xzqdm, ksmc);
        return new TableRequestList<>(geoMineralList.size(), geoMineralList);
    }

    /**
     * @Description 矿产资源-采矿权分布表
     */
    @GetMapping("/geoMiningArea/list")
    @ResponseBody
    public TableRequestList<GeoMiningAreaDTO> getGeoMiningAreaList(@RequestParam(value = "nf", required = false) String nf,
                                                                   @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                                   @RequestParam(value = "kqmc", required = false) String kqmc) {
        // kqmc plays the same optional third-filter role for this list, and the result is wrapped
        // the same way.
        List<GeoMiningAreaDTO> geoMiningAreaList = monitorManageClient.getGeoMiningAreaList(nf, xzqdm, kqmc);
        return new TableRequestList<>(geoMiningAreaList.size(), geoMiningAreaList);
    }

    /**
     * @Description 矿产资源-重点开采分布表
     */
    @GetMapping("/geoFocusMining/list")
    @ResponseBody
    public TableRequestList<GeoFocusMiningDTO> getGeoFocusMiningList(@RequestParam(value = "nf", required = false) String nf,
                                                                     @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                                     @RequestParam(value = "zdkqmc", required = false) String zdkqmc) {
        // zdkqmc is the optional third filter here, forwarded in the same position as in the two
        // lists above.
        List<GeoFocusMiningDTO> geoFocusMiningList = monitorManageClient.getGeoFocusMiningList(nf, xzqdm, zdkqmc);
        return new TableRequestList<>(geoFocusMiningList.size(), geoFocusMiningList);
    }

    /**
     * @Description 矿产资源-矿产资源统计
     */
    @GetMapping("/geoMineral/chl-list")
    @ResponseBody
    public List<Map<String, Object>> getGeoMinerals(@RequestParam(value = "nf", required = false) String nf,
                                                    @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        // Returns the client's statistic rows as maps, without wrapping or a count.
        return monitorManageClient.getGeoMinerals(nf, xzqdm);
    }

    /**
     * @Description 矿产资源-采矿权统计
     */
    @GetMapping("/geoMiningArea/cl-list")
    @ResponseBody
    public List<Map<String, Object>> getGeoMiningAreas(@RequestParam(value = "nf", required = false) String nf,
                                                       @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoMiningAreas(nf, xzqdm);
    }

    /**
     * @Description 人口规模统计
     */
    @GetMapping("/geoPopulation/list")
    @ResponseBody
    public List<Map<String, Object>> getGeoPopulationList(@RequestParam(value = "nf", required = false) String nf,
                                                          @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        // GET only; nf and xzqdm are optional and are passed through unchanged.
        return monitorManageClient.getGeoPopulationList(nf, xzqdm);
    }

    /**
     * @Description 经济结构统计
     */
    @GetMapping("/geoJgxl/list")
    @ResponseBody
    public List<Map<String, Object>> getGeoJgxlList(@RequestParam(value = "nf", required = false) String nf,
                                                    @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoJgxlList(nf, xzqdm);
    }

    /**
     * @Description 土地利用管理-分类列表
     */
    @RequestMapping("/maeLand/type-page")
    @ResponseBody
    public TableRequestList maeLandByTypePage(@RequestParam(name = "type", required = false) String type,
                                              LayPageable page) {
        // LayPageable is bound from request parameters, and its page and limit go straight into
        // PageRequest.of, which treats the page as zero-based and throws for a negative page or a
        // size below 1; no offset is applied here.
        Pageable pageable = PageRequest.of(page.getPage(), page.getLimit());
        return monitorManageClient.maeLandByTypePage(type, pageable);
    }

    /**
     * @Description 双评结果-规划成果
     */
    @GetMapping("/geoGhll/list")
    @ResponseBody
    public List getGeoGhllList(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        // Returns a raw List from the client, so element types are not checked.
        return monitorManageClient.getGeoGhllList(nf, xzqdm);
    }

    /**
     * @Description 双评结果-用水情况
     */
    @GetMapping("/geoYsqk/list")
    @ResponseBody
    public List getGeoYsqkList(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return monitorManageClient.getGeoYsqkList(nf, xzqdm);
    }

    /**
     * @Description 规划数据分析-指标体系名称下拉
     */
    @GetMapping("/fxpj/getItemsysById")
    @ResponseBody
    public List<MaeIdxSystemDTO> getItemsysById(@RequestParam("sysId") String sysId) {
        // sysId is required, so a request without it is rejected before the client is called.
        return maeIdxValueClient.getItemsysById(sysId);
    }

    /**
     * @Description 规划数据分析-规划数据分析
     */
    @GetMapping("/fxpj/getFxpjDatas")
    @ResponseBody
    public TableRequestList fxpjDatas(@RequestParam(value = "nf", required = false) String nf,
                                      @RequestParam(value = "xzqdm") String xzqdm,
                                      @RequestParam("sysId") String sysId,
                                      @RequestParam(value = "groupType", required = false) String groupType) {
        // Unlike most endpoints here, xzqdm is required together with sysId, while nf and
        // groupType stay optional; the count is the list size.
        List<MaeIdxValueDTO> list = maeIdxValueClient.getFxpjDatas(nf, xzqdm, sysId, groupType);
        return new TableRequestList(list.size(), list);
    }

    /**
     * 根据指标类别id获取该指标的列表
     */
    @GetMapping(value = "/fxpj/getItemListBySysId")
    public
    @ResponseBody
    List getItemListBySysId(@RequestParam("sysId") String sysId) {
        // The annotations sit between the modifier and the return type, which Java allows; the
        // mapping works as it does on the other handlers.
        return maeIdxValueClient.getItemListBySysId(sysId);
    }

    @RequestMapping(value = "/layers/getZYpz")
    public String getZYpz() {
        // A String return from a @RestController is written directly as the response body rather
        // than resolved as a view name.
        return sysLayerPrarClient.getZYpz();
    }

    @RequestMapping(value = "/layers/getTcpz")
    public String getTcpz() {
        // Same as getZYpz: the client's string is returned unchanged as the body.
        return sysLayerPrarClient.getTcpz();
    }

    @RequestMapping(value = "/lgfx/getAnalysisData")
    public HashMap getAnalysisData(@RequestParam(name = "analysisType", required = false) String analysisType,
                                   @RequestParam(name = "nf", required = false) String nf,
                                   @RequestParam(name = "xzqdm", required = false) String xzqdm,
                                   @RequestParam(name = "xzqdm_sq", required = false) String xzqdm_sq) {
        // All four parameters are optional and are forwarded in order, with xzqdm_sq last; the
        // client's map is returned as is.
        return analysisEvaluationClient.getConflictAnalysisData(analysisType, nf, xzqdm, xzqdm_sq);
    }


    @RequestMapping(value = "/lgfx/getEvaluationData")
    public List<HashMap<String, Object>> getEvaluationData(@RequestParam(name = "evaluationType", required = false) String evaluationType,
                                                           @RequestParam(name = "evalType", required = false) String evalType,
                                                           @RequestParam(name = "nf", required = false) String nf,
                                                           @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // evaluationType and evalType are separate optional parameters, forwarded in that order
        // ahead of nf and xzqdm.
        return analysisEvaluationClient.getDoubleEvaluationData(evaluationType, evalType, nf, xzqdm);
    }

    /**
     * 字典列表
     */
    @GetMapping("/dict/list")
    public
    @ResponseBody
    List getDictList(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // dictKey is optional, so a request without it forwards null to the dictionary client.
        return dictClient.getDictList(dictKey);
    }

    /**
     * 字典
     */
    @GetMapping("/dict")
    public
    @ResponseBody
    LspDictDTO getDict(@RequestParam(value = "dictKey", required = false) String dictKey) {
        // Returns a single dictionary entry for the key; an absent key is likewise forwarded as
        // null.
        return dictClient.getDict(dictKey);
    }

    /**
     * @Description 框架体系表列列表
     */
    @RequestMapping("/monitorItemsTable")
    public TableRequestList monitorItemsTable(int page, int limit, @RequestParam(name = "params") String params, String xzqdm) {
        // page and limit are primitive ints without @RequestParam, so both must be present and
        // numeric to bind; params is required and xzqdm optional. Paging is left to the client
        // rather than built into a Pageable here.
        return monitorManageClient.getMonitorItemsTablePage(page, limit, params, xzqdm);
    }

    /**
     * 获取地理数据——土地利用现状数据 geoLandCurrent
     */
    @RequestMapping("/geoLandCurrent/list")
    public List<GeoLandCurrentDTO> geoLandCurrentList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Returns typed GeoLandCurrentDTO rows for the optional year and region filters.
        return monitorManageClient.getGeoLandCurrentList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand，等级列表
     */
    @RequestMapping("/geoLand/dj-list")
    public List getGeoLandDjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Both filters are optional and forwarded unchanged; the raw list comes straight from the
        // client.
        return monitorManageClient.getGeoLandDjList(nf, xzqdm);
    }

    /**
     * 获取地理数据——土地数据 geoLand，建设用地类型列表
     */
    @RequestMapping("/geoLand/jsydType-list")
    public List getGeoLandJsydTypeList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Same pass-through as the grade list, calling the client's construction-land type method.
        return monitorManageClient.getGeoLandJsydTypeList(nf, xzqdm);
    }

    /**
     * 获取地理数据——森林数据 geoForest
     */
    @RequestMapping("/geoForest/list")
    public List getGeoForestList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // Forwards the optional nf and xzqdm filters and returns the client's raw list.
        return monitorManageClient.getGeoForestList(nf, xzqdm);
    }

    @RequestMapping(value = "/indicator/{id}/value-detail")
    public MaeIdxValueDTO getMaeValue(@PathVariable("id") String id) {
        // id comes from the path and is forwarded without checks; the single DTO from the client
        // is returned.
        return monitorManageClient.getMaeValue(id);
    }

    @RequestMapping(value = "/indicator/{id}/value-list")
    public List<MaeIdxValueDTO> getMaeValueList(@PathVariable("id") String id) {
        // Uses the same path id as value-detail but returns the client's list of value DTOs.
        return monitorManageClient.getMaeValueList(id);
    }
}
