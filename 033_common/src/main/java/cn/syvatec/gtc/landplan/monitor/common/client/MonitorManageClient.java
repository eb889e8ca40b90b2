/*
 * Gathers read-only statistics calls to monitor-manage under rest/monitor for land use, water,
 * forest, wetland, minerals, population and structures, plus indicator values and paged tables.
 * Most methods take an optional year nf and region code xzqdm. They return typed DTO lists, lists
 * of string-keyed maps or raw lists, so callers must know the shape each endpoint returns. All
 * calls are GETs with no shared client state, so they can be made in any order.
 */
package cn.syvatec.gtc.landplan.monitor.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.MaeIdxValueDTO;
import cn.syvatec.gtc.landplan.core.model.TableRequestList;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFocusMiningDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoLandCurrentDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoLandDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoMineralDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoMiningAreaDTO;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name resolves from app.services.monitor-manage and defaults to monitor-manage, the
 * same target as the other monitor clients here.
 */
@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping(value = "rest/monitor")
public interface MonitorManageClient {

    /**
     * 地理国情现状 - 中类统计
     */
    @GetMapping("/geoLandCurrent/list")
    List<GeoLandCurrentDTO> getGeoLandCurrentList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * This call returns a raw List, so the element types are whatever the response decoder builds.
     * The dl-list and mj-list variants take the same optional year and region filters as the typed
     * list call above.
     */
    @GetMapping("/geoLandCurrent/dl-list")
    List getGeoLandCurrentDlList(@RequestParam(name = "nf", required = false) String nf,
            @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoLandCurrent/mj-list")
    List getGeoLandCurrentMjList(@RequestParam(name = "nf", required = false) String nf,
            @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * 地理国情-用地统计
     */
    @GetMapping("/geoLand/list")
    List<Map<String, Object>> getGeoLandList(@RequestParam(name = "nf", required = false) String nf,
                                             @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * Unlike the map-returning geoLand calls, this one binds each row to GeoLandDTO.
     */
    @GetMapping("/geoLand/nfqj-list")
    List<GeoLandDTO> getGeoLandNfqjList(@RequestParam(name = "nf", required = false) String nf,
            @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoLand/jsydType-list")
    List<Map<String, Object>> getGeoLandJsydTypeList(@RequestParam(name = "nf", required = false) String nf,
            @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * monitor-manage filters by year only; the region code is sent but not used there.
     */
    @GetMapping("/geoWater/list")
    List<Map<String, Object>> getGeoWaterList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * The xzq-list, nfqj-list and yslx-list variants reuse the same two optional filters and
     * return string-keyed row maps.
     */
    @GetMapping("/geoWater/xzq-list")
    List<Map<String, Object>> getGeoWaterXzqList(@RequestParam(name = "nf", required = false) String nf,
                                                 @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoWater/nfqj-list")
    List<Map<String, Object>> getGeoWaterNfqjList(@RequestParam(name = "nf", required = false) String nf,
                                                  @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoWater/yslx-list")
    List<Map<String, Object>> getGeoWaterYslxList(@RequestParam(name = "nf", required = false) String nf,
                                                  @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * 地理国情-森林
     */
    @GetMapping("/geoForest/list")
    List<Map<String, Object>> getGeoForestList(@RequestParam(name = "nf", required = false) String nf,
                                               @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * 地理国情-湿地
     */
    @GetMapping("/geoWetland/list")
    List<Map<String, Object>> getGeoWetlandList(@RequestParam(name = "nf", required = false) String nf,
                                                @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * The mineral, mining-area and focus-mining lists each add a third optional filter (ksmc, kqmc
     * and zdkqmc). Leaving that filter null drops it from the query, so only year and region
     * narrow the result.
     */
    @GetMapping("/geoMineral/list")
    List<GeoMineralDTO> getGeoMineralList(@RequestParam(value = "nf", required = false) String nf,
                                          @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "ksmc", required = false) String ksmc);


    @GetMapping("/geoMiningArea/list")
    List<GeoMiningAreaDTO> getGeoMiningAreaList(@RequestParam(value = "nf", required = false) String nf,
                                                @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                @RequestParam(value = "kqmc", required = false) String kqmc);

    @GetMapping("/geoFocusMining/list")
    List<GeoFocusMiningDTO> getGeoFocusMiningList(@RequestParam(value = "nf", required = false) String nf,
                                                  @RequestParam(value = "xzqdm", required = false) String xzqdm,
                                                  @RequestParam(value = "zdkqmc", required = false) String zdkqmc);

    /**
     * The chl-list and cl-list calls take no name filter. They return maps rather than the DTOs of
     * the list calls above.
     */
    @GetMapping("/geoMineral/chl-list")
    List<Map<String, Object>> getGeoMinerals(@RequestParam(value = "nf", required = false) String nf,
                                             @RequestParam(value = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoMiningArea/cl-list")
    List<Map<String, Object>> getGeoMiningAreas(@RequestParam(value = "nf", required = false) String nf,
                                                @RequestParam(value = "xzqdm", required = false) String xzqdm);

    /**
     * 地理国情-人口统计
     */
    @GetMapping("/geoPopulation/list")
    List<Map<String, Object>> getGeoPopulationList(@RequestParam(value = "nf", required = false) String nf,
                                                   @RequestParam(value = "xzqdm", required = false) String xzqdm);

    /**
     * 地理国情-建构筑物
     */
    @GetMapping("/geoJgxl/list")
    List<Map<String, Object>> getGeoJgxlList(@RequestParam(value = "nf", required = false) String nf,
                                             @RequestParam(value = "xzqdm", required = false) String xzqdm);


    /**
     * Only the Pageable argument and the optional type shape this query; there is no year or
     * region filter. Results arrive wrapped in TableRequestList.
     */
    @GetMapping("/maeLand/type-page")
    TableRequestList maeLandByTypePage(@RequestParam(name = "type", required = false) String type,
                                       Pageable pageable);

    /**
     * The ghll and ysqk lists also return raw Lists and use the common optional year and region
     * filters.
     */
    @GetMapping("/geoGhll/list")
    List getGeoGhllList(@RequestParam(value = "nf", required = false) String nf,
            @RequestParam(value = "xzqdm", required = false) String xzqdm);

    @GetMapping("/geoYsqk/list")
    List getGeoYsqkList(@RequestParam(value = "nf", required = false) String nf,
            @RequestParam(value = "xzqdm", required = false) String xzqdm);

    /**
     * page and limit are primitive ints, so they are always sent. params travels as a single
     * string and, like xzqdm, has no required = false.
     */
    @GetMapping("getMonitorItemsTablePage")
    TableRequestList getMonitorItemsTablePage(@RequestParam("page") int page,@RequestParam("limit") int limit,
                                          @RequestParam(name = "params") String params,
                                          @RequestParam(name = "xzqdm") String xzqdm);


    /**
     * dj-list returns string-keyed maps and uses the same optional year and region filters.
     */
    @GetMapping("/geoLand/dj-list")
    List<Map<String, Object>> getGeoLandDjList(@RequestParam(name = "nf", required = false) String nf,
                                               @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * The indicator id fills the {id} path segment. value-detail returns a single MaeIdxValueDTO
     * for that indicator, while value-list returns a list of them.
     */
    @GetMapping("/indicator/{id}/value-detail")
    MaeIdxValueDTO getMaeValue(@PathVariable("id") String id);

    @GetMapping("/indicator/{id}/value-list")
    List<MaeIdxValueDTO> getMaeValueList(@PathVariable("id") String id);
}
