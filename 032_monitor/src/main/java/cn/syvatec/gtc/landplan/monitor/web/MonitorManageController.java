/*
 * Exposes read endpoints under rest/monitor, with cross-origin requests allowed, that pass request
 * and path parameters to injected services and return their results as JSON. The indicator
 * endpoints catch exceptions, log them and fall back to an empty list or result, except the single
 * value lookup, which rethrows. The geo-data list endpoints and both paging endpoints have no
 * handler, so service errors propagate. Most geo endpoints filter by an optional year nf and
 * region code xzqdm, passed through as null when absent. One paging endpoint slices an in-memory
 * list; the other relies on the service's own page.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxSystem;
import cn.syvatec.gtc.landplan.common.entity.examine.MaeIdxValue;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoFocusMining;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoForest;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLand;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoLandCurrent;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMineral;
import cn.syvatec.gtc.landplan.common.entity.monitor.GeoMiningArea;
import cn.syvatec.gtc.landplan.common.entity.monitor.ItemValueDto;
import cn.syvatec.gtc.landplan.core.model.MonitorTableRequestList;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFocusMiningService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoForestService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoGhllService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoJgxlService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoLandCurrentService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoLandService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoMineralService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoMiningAreaService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoPopulationService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoWaterService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoWetlandService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoYsqkService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeItemService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeLandMonitorService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeSystemService;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeValueService;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.core.metadata.IPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.CrossOrigin;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Desc: 监测管理控制层
 */

@RestController
@CrossOrigin
@RequestMapping("rest/monitor")
public class MonitorManageController {
    private static final Logger log = LoggerFactory.getLogger(MonitorManageController.class);

    /**
     * maeSystemService, maeItemService and maeValueService back the indicator, overview and
     * item-paging endpoints. Each Geo* service backs one or more data-list endpoints, and
     * maeLandMonitorService backs the paged land query at the end.
     */
    @Autowired
    private MaeSystemService maeSystemService;

    @Autowired
    private MaeItemService maeItemService;

    @Autowired
    private MaeValueService maeValueService;

    @Autowired
    private GeoLandCurrentService geoLandCurrentService;

    @Autowired
    private GeoLandService geoLandService;
    @Autowired
    private GeoWaterService geoWaterService;
    @Autowired
    private GeoForestService geoForestService;
    @Autowired
    private GeoWetlandService geoWetlandService;

    @Autowired
    private GeoMineralService geoMineralService;
    @Autowired
    private GeoMiningAreaService geoMiningAreaService;
    @Autowired
    private GeoFocusMiningService geoFocusMiningService;

    @Autowired
    private GeoPopulationService geoPopulationService;
    @Autowired
    private GeoJgxlService geoJgxlService;
    @Autowired
    private GeoGhllService geoGhllService;
    @Autowired
    private GeoYsqkService geoYsqkService;

    @Autowired
    private MaeLandMonitorService maeLandMonitorService;


    /**
     * 功能描述:查询指标体系列表
     */
    @RequestMapping("/indicator/system-list")
    @ResponseBody
    public List<MaeIdxSystem> getIndicatorSystemList(@RequestParam(value = "id", required = false) String id) {
        // Falls back to this empty list if the service throws, so to the caller an error looks the
        // same as having no indicators.
        List<MaeIdxSystem> maeIdxSystemList = new ArrayList<>();
        try {
            // id is optional; when absent, null is passed to the service.
            maeIdxSystemList = maeSystemService.findIndicators(id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return maeIdxSystemList;
    }

    @RequestMapping("/indicator/item-value-list")
    @ResponseBody
    public List<ItemValueDto> getItemValueList(@RequestParam("id") String id, @RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "name", required = false) String name) {
        // Only id is required. nf, xzqdm and name arrive as null when omitted and are forwarded as
        // they are. A failure leaves this empty list as the response.
        List<ItemValueDto> itemValueDtoList = new ArrayList<>();
        try {
            itemValueDtoList = maeItemService.findItemValueBySysId(id, nf, xzqdm, name);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return itemValueDtoList;
    }

    /**
     * nf is bound as an Integer from the path, so a non-numeric segment fails conversion before
     * the method body runs and never reaches the catch block below.
     */
    @RequestMapping("/indicator/{id}/{nf}/nf-value-list")
    @ResponseBody
    public List<ItemValueDto> getItemValueListByNf(@PathVariable("id") String id, @PathVariable("nf") Integer nf) {
        List<ItemValueDto> itemValueDtoList = new ArrayList<>();
        try {
            itemValueDtoList = maeItemService.findItemValueBySysIdAndNf(id, nf);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return itemValueDtoList;
    }

    @RequestMapping("/indicator/{id}/value-detail")
    @ResponseBody
    public MaeIdxValue getMaeValue(@PathVariable("id") String id) {
        // A failure is logged and rethrown, so the caller receives an error rather than this
        // blank instance.
        MaeIdxValue maeIdxValue = new MaeIdxValue();
        try {
            maeIdxValue = maeValueService.findMaeValueById(id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            // Wrapping in IllegalStateException keeps the original message and attaches the cause
            // for Spring's error handling.
            throw new IllegalStateException(e.getMessage(), e);
        }
        return maeIdxValue;
    }

    @RequestMapping("/indicator/{id}/value-list")
    @ResponseBody
    public List<MaeIdxValue> getMaeValueList(@PathVariable("id") String id) {
        List<MaeIdxValue> maeIdxValueList = new ArrayList<>();
        try {
            // Uses the same id path segment as value-detail, but passes it to findMaeValueByIdxId,
            // which returns a list rather than a single value.
            maeIdxValueList = maeValueService.findMaeValueByIdxId(id);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        return maeIdxValueList;
    }

    @RequestMapping("getMonitorOverviewTableData")
    @ResponseBody
    public MonitorTableRequestList<ItemValueDto> getMonitorOverviewTableData(@RequestParam(name = "params") String params) {
        List<ItemValueDto> itemValueDtoList = new ArrayList<>();
        Map map = new HashMap<>();
        long count = 0;

        // The two service calls are independent. If the list call throws, count stays 0 and both
        // the list and the map stay empty. If only the map call throws, the list and its count are
        // kept and the map stays empty.
        try {
            itemValueDtoList = maeItemService.monitorOverviewTableList(params);
            // count is just the size of the returned list, not a separate total, so it always
            // equals the number of rows in the response.
            count = itemValueDtoList.size();
            map = maeItemService.monitorOverviewTableAllList(params);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
        // The response is built even after a failure, so the caller cannot tell an error from an
        // empty result.
        return new MonitorTableRequestList<ItemValueDto>(count, itemValueDtoList, map);

    }

    /**
     * 框架体系表列列表：监测总览表（getMonitorOverviewTableData）的行，按页返回；xzqdm 给出时替换 params 中的区县
     */
    @GetMapping("getMonitorItemsTablePage")
    public TableRequestList getMonitorItemsTablePage(@RequestParam("page") int page, @RequestParam("limit") int limit,
                                                     @RequestParam(name = "params") String params,
                                                     @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        // params must be a JSON object string. Invalid JSON makes fastjson throw, and with no
        // handler here the error reaches Spring.
        Map<String, Object> paramMap = JSON.parseObject(params, Map.class);
        // A non-blank xzqdm overwrites any xzqdm already in params. A blank or absent one leaves
        // the parsed value in place.
        if (StringUtils.isNotBlank(xzqdm)) {
            paramMap.put("xzqdm", xzqdm);
        }
        // The map is serialised back to JSON because the service takes the same string form used
        // by getMonitorOverviewTableData. The whole list is fetched and then paged in memory.
        List<ItemValueDto> itemValueDtoList = maeItemService.monitorOverviewTableList(JSON.toJSONString(paramMap));
        // from is the zero-based start of the page, clamped to the list size. With 25 rows and
        // limit 10, page 3 gives from 20 and rows 20 to 24, while page 4 gives 30, clamped to 25,
        // and an empty page. A page of 0 or less gives a negative from, which subList rejects with
        // an exception.
        int from = Math.min((page - 1) * limit, itemValueDtoList.size());
        // The first argument is the full row count, not the page size, so the client can build its
        // pager. subList returns a view backed by the fetched list.
        return new TableRequestList(itemValueDtoList.size(), itemValueDtoList.subList(from, Math.min(from + limit, itemValueDtoList.size())));
    }

    @RequestMapping("/geoLandCurrent/list")
    @ResponseBody
    public List<GeoLandCurrent> getGeoLandCurrentList(@RequestParam(name = "nf", required = false) String nf,
                                                      @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandCurrentService.findGeoLandCurrentList(nf, xzqdm);
    }

    /**
     * Takes the same nf and xzqdm filters as the list endpoint above but routes them to a
     * different service query. The raw List return type leaves the element shape to the service.
     */
    @RequestMapping("/geoLandCurrent/dl-list")
    @ResponseBody
    public List getGeoLandCurrentDlList(@RequestParam(name = "nf", required = false) String nf,
                                        @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandCurrentService.findGeoLandCurrentDlList(nf, xzqdm);
    }

    @RequestMapping("/geoLandCurrent/mj-list")
    @ResponseBody
    public List getGeoLandCurrentMjList(@RequestParam(name = "nf", required = false) String nf,
                                        @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandCurrentService.findGeoLandCurrentMjList(nf, xzqdm);
    }

    @RequestMapping("/geoLand/list")
    @ResponseBody
    public List getGeoLandList(@RequestParam(name = "nf", required = false) String nf,
                               @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandService.findGeoLandList(nf, xzqdm);
    }

    @RequestMapping("/geoLand/dj-list")
    @ResponseBody
    public List getGeoLandDjList(@RequestParam(name = "nf", required = false) String nf,
                                 @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandService.findGeoLandDjList(nf, xzqdm);
    }

    @RequestMapping("/geoLand/nfqj-list")
    @ResponseBody
    public List<GeoLand> getGeoLandNfqjList (@RequestParam(name = "nf", required = false) String nf,
                                             @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandService.findGeoLandNfqjList(nf, xzqdm);
    }

    @RequestMapping("/geoLand/jsydType-list")
    @ResponseBody
    public List getGeoLandJsydTypeList (@RequestParam(name = "nf", required = false) String nf,
                                        @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoLandService.findGeoLandJsydTypeList(nf, xzqdm);
    }

    /**
     * Unlike the other water endpoints, this one takes only nf, so its result is not narrowed by
     * region.
     */
    @RequestMapping("/geoWater/list")
    @ResponseBody
    public List getGeoWaterList (@RequestParam(name = "nf", required = false) String nf) {
        return geoWaterService.findGeoWaterList(nf);
    }

    @RequestMapping("/geoWater/xzq-list")
    @ResponseBody
    public List getGeoWaterXzqList (@RequestParam(name = "nf", required = false) String nf,
                                    @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoWaterService.findGeoWaterXzqList(nf, xzqdm);
    }

    @RequestMapping("/geoWater/nfqj-list")
    @ResponseBody
    public List getGeoWaterNfqjList (@RequestParam(name = "nf", required = false) String nf,
                                     @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoWaterService.findGeoWaterNfqjList(nf, xzqdm);
    }


    @RequestMapping("/geoWater/yslx-list")
    @ResponseBody
    public List getGeoWaterYslxList (@RequestParam(name = "nf", required = false) String nf,
                                     @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoWaterService.findGeoWaterYslxList(nf, xzqdm);
    }

    @RequestMapping("/geoForest/list")
    @ResponseBody
    public List<GeoForest> getGeoForestList (@RequestParam(name = "nf", required = false) String nf,
                                     @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoForestService.findGeoForestList(nf, xzqdm);
    }

    @RequestMapping("/geoWetland/list")
    @ResponseBody
    public List getGeoWetlandList (@RequestParam(name = "nf", required = false) String nf,
                                             @RequestParam(name = "xzqdm", required = false) String xzqdm) {
        return geoWetlandService.findGeoWetlandList(nf, xzqdm);
    }

    /**
     * 功能描述：获取资源矿产数据列表
     */
    @GetMapping("/geoMineral/list")
    @ResponseBody
    public List<GeoMineral> getGeoMineralList(@RequestParam(value = "nf", required = false) String nf,
                                              @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                              @RequestParam(value = "ksmc", required = false) String ksmc) {
        // ksmc is a third optional filter forwarded together with nf and xzqdm. The mining-area
        // and focus-mining endpoints below follow the same pattern with kqmc and zdkqmc.
        return geoMineralService.findGeoMineralList(nf, xzqdm,ksmc);
    }

    /**
     * 功能描述：获取矿山数据列表
     */
    @GetMapping("/geoMiningArea/list")
    @ResponseBody
    public List<GeoMiningArea> getGeoMiningAreaList(@RequestParam(value = "nf", required = false) String nf,
                                                    @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                    @RequestParam(value = "kqmc", required = false) String kqmc) {
        return geoMiningAreaService.findGeoMiningAreaList(nf, xzqdm,kqmc);
    }

    /**
     * 功能描述：获取重点矿区数据列表
     */
    @GetMapping("/geoFocusMining/list")
    @ResponseBody
    public List<GeoFocusMining> getGeoFocusMiningList(@RequestParam(value = "nf", required = false) String nf,
                                              @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                      @RequestParam(value = "zdkqmc", required = false) String zdkqmc) {
        return geoFocusMiningService.findGeoFocusMiningList(nf, xzqdm, zdkqmc);
    }


    /**
     * This endpoint and the next share base paths with the list endpoints above. They call
     * separate queries that take only nf and xzqdm, without the name filter.
     */
    @GetMapping("/geoMineral/chl-list")
    @ResponseBody
    public List getGeoMinerals(@RequestParam(value = "nf", required = false) String nf,
                                @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoMineralService.findGeoMineras(nf, xzqdm);
    }

    @GetMapping("/geoMiningArea/cl-list")
    @ResponseBody
    public List getGeoMiningAreas(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoMiningAreaService.findGeoMiningAreas(nf, xzqdm);
    }

    /**
     * The population, geoJgxl, geoGhll and geoYsqk endpoints each forward nf and xzqdm to their
     * own service with no further processing.
     */
    @GetMapping("/geoPopulation/list")
    @ResponseBody
    public List getGeoPopulationList(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoPopulationService.findGeoPopulationList(nf, xzqdm);
    }

    @GetMapping("/geoJgxl/list")
    @ResponseBody
    public List getGeoJgxlList(@RequestParam(value = "nf", required = false) String nf,
                                     @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoJgxlService.findGeoJgxlList(nf, xzqdm);
    }

    @GetMapping("/geoGhll/list")
    @ResponseBody
    public List getGeoGhllList(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoGhllService.findGeoGhllList(nf, xzqdm);
    }

    @GetMapping("/geoYsqk/list")
    @ResponseBody
    public List getGeoYsqkList(@RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        return geoYsqkService.findGeoYsqkList(nf, xzqdm);
    }

    /**
     * Unlike getMonitorItemsTablePage, paging here is done by the service, which returns a
     * MyBatis-Plus IPage. page defaults to 1 and limit to 10 when omitted, and type is forwarded
     * as null when absent.
     */
    @RequestMapping(value = "/maeLand/type-page")
    public TableRequestList maeLandByTypePage(@RequestParam(name = "page", required = false, defaultValue = "1") int page,
                                              @RequestParam(name = "limit", required = false, defaultValue = "10") int limit,
                                              @RequestParam(name = "type", required = false) String type ) {
        IPage<Map<String, Object>> iPage = maeLandMonitorService.maeLandByTypePage(page, limit, type);
        List<Map<String, Object>> dkYjList = iPage.getRecords();
        // getTotal is the count across all pages, so the client receives the overall total
        // alongside only the current page's records.
        long counts = iPage.getTotal();
        return new TableRequestList(counts, dkYjList);
    }


}
