/*
 * Declares the monitor-manage service's read endpoints under rest/monitor as Feign calls. They
 * cover indicator systems and values, yearly land, water, forest, wetland, mineral, population and
 * other statistics, and a paged land query. Most filters are optional year (nf) and region code
 * (xzqdm) strings, and a null optional argument is left out of the request. Mappings with no HTTP
 * method default to GET in Spring's Feign contract, so only the PostMapping calls send POST.
 */
package cn.syvatec.gtc.landplan.common.clients.monitor;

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

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@FeignClient("monitor-manage")
@RequestMapping("rest/monitor")
public interface MonitorManageClient {

    @RequestMapping("/indicator/system-list")
    List<MaeIdxSystem> getIndicatorSystemList(@RequestParam(value = "id", required = false) String id);

    /**
     * The Java parameter system is sent as the query parameter id, the same name
     * getIndicatorSystemList uses, and nf, xzqdm and name may each be null.
     */
    @RequestMapping("/indicator/item-value-list")
    List<ItemValueDto> getItemValueList(@RequestParam("id") String system, @RequestParam(value = "nf", required = false) String nf, @RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "name", required = false) String name);

    /**
     * Unlike getItemValueList, id and nf are path segments here, so both must be given to build
     * the URL, and nf is an Integer rather than a String.
     */
    @RequestMapping("/indicator/{id}/{nf}/nf-value-list")
    @ResponseBody
    List<ItemValueDto> getItemValueListByNf(@PathVariable("id") String id, @PathVariable("nf") Integer nf);

    /**
     * Returns a single MaeIdxValue for the id in the path, while getMaeValueList below returns a
     * list for the same path variable.
     */
    @RequestMapping("/indicator/{id}/value-detail")
    MaeIdxValue getMaeValue(@PathVariable("id") String id);


    @RequestMapping("/indicator/{id}/value-list")
    List<MaeIdxValue> getMaeValueList(@PathVariable("id") String id);

    /**
     * Sent as POST with the whole query packed into one string parameter named params rather than
     * a request body, and the reply decodes into a MonitorTableRequestList of ItemValueDto rows.
     */
    @PostMapping("getMonitorOverviewTableData")
    MonitorTableRequestList<ItemValueDto> getMonitorOverviewTableData(@RequestParam(name = "params") String params);

    /**
     * POST whose reply is taken as a plain String, and name may be null.
     */
    @PostMapping("getXzqDmData")
    String getXzqDmData(@RequestParam(name = "name", required = false) String name);

    /**
     * Only this geoLandCurrent call has a typed result, while the dl-list and mj-list variants
     * below return raw Lists whose elements callers must cast.
     */
    @RequestMapping("/geoLandCurrent/list")
    List<GeoLandCurrent> getGeoLandCurrentList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLandCurrent/dl-list")
    List getGeoLandCurrentDlList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLandCurrent/mj-list")
    List getGeoLandCurrentMjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLand/list")
    List getGeoLandList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLand/dj-list")
    List getGeoLandDjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLand/nfqj-list")
    List<GeoLand> getGeoLandNfqjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoLand/jsydType-list")
    List getGeoLandJsydTypeList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * Unlike the other geoWater calls, this one filters by year only and sends no region code.
     */
    @RequestMapping("/geoWater/list")
    List getGeoWaterList(@RequestParam(name = "nf", required = false) String nf);

    @RequestMapping("/geoWater/xzq-list")
    List getGeoWaterXzqList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoWater/nfqj-list")
    List getGeoWaterNfqjList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);

    @RequestMapping("/geoWater/yslx-list")
    List getGeoWaterYslxList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);


    @RequestMapping("/geoForest/list")
    List getGeoForestList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);


    @RequestMapping("/geoWetland/list")
    List getGeoWetlandList(@RequestParam(name = "nf", required = false) String nf, @RequestParam(name = "xzqdm", required = false) String xzqdm);


    /**
     * Each of these three typed mining queries adds its own optional name filter (ksmc, kqmc or
     * zdkqmc) to the year and region code.
     */
    @GetMapping("/geoMineral/list")
    List<GeoMineral> getGeoMineralList(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm,@RequestParam(value = "ksmc",required = false) String ksmc);


    @GetMapping("/geoMiningArea/list")
    List<GeoMiningArea> getGeoMiningAreaList(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm,@RequestParam(value = "kqmc",required = false) String kqmc);


    @GetMapping("/geoFocusMining/list")
    List<GeoFocusMining> getGeoFocusMiningList(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm,@RequestParam(value = "zdkqmc",required = false) String zdkqmc);

    /**
     * Raw-list variants of the mineral and mining area calls, filtered only by year and region
     * code.
     */
    @GetMapping("/geoMineral/chl-list")
    List getGeoMinerals(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm);

    @GetMapping("/geoMiningArea/cl-list")
    List getGeoMiningAreas(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm);

    @GetMapping("/geoPopulation/list")
    List getGeoPopulationList(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm);

    @GetMapping("/geoJgxl/list")
    List getGeoJgxlList(@RequestParam(value = "nf",required = false) String nf,@RequestParam(value = "xzqdm",required = false) String xzqdm);

    /**
     * page and limit are bound to primitive ints, so a value is always sent for both. cp maps to
     * page, ps maps to limit, and type may be null.
     */
    @RequestMapping("/maeLand/type-page")
    TableRequestList maeLandByTypePage(@RequestParam(name = "page", required = false) int cp, @RequestParam(name = "limit", required = false) int ps, @RequestParam(name = "type", required = false) String type);

}
