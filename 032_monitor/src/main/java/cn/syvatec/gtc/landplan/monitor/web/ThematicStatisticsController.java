/*
 * Serves read-only HTTP GET endpoints under rest/thematic-statistics. Each endpoint passes its
 * request parameters to exactly one injected service, or to the dictionary client, and returns
 * that result unchanged. The three-line, five-line, development-strength and facility-coverage
 * endpoints return null without calling anything when their key parameter is blank. The partition
 * endpoints instead choose between a region-code query and a partition-code query, or query by
 * district unconditionally. Nothing is kept between requests apart from the injected
 * collaborators.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.index.common.client.DictClient;
import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoDpStrengthDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlCoverDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoTlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.service.interf.GLPartitionService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GSPartitionService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoDpStrengthService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFlCoverService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoFlStatisticsService;
import cn.syvatec.gtc.landplan.monitor.service.interf.GeoTlStatisticsService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/thematic-statistics")
@Api(value = "ThematicStatisticsClient", tags = "一张蓝图专题统计接口")
public class ThematicStatisticsController {

    /**
     * Injected collaborators. Each one backs one or two endpoints, and no endpoint calls more than
     * one of them.
     */
    @Autowired
    GeoFlStatisticsService geoFlStatisticsService;
    @Autowired
    GeoDpStrengthService geoDpStrengthService;
    @Autowired
    GeoFlCoverService geoFlCoverService;
    @Autowired
    GeoTlStatisticsService geoTlStatisticsService;
    @Autowired
    private GSPartitionService gsPartitionService;
    @Autowired
    private GLPartitionService glPartitionService;
    @Autowired
    DictClient dictClient;

    /**
     * 获取三线统计统计数据
     */
    @GetMapping("getSxmjDataList")
    @ApiOperation(value = "获取三线统计统计数据")
    public List<GeoTlStatisticsDTO> getSxmjDataList(@RequestParam("regioncode") String regionCode,@RequestParam("nf") String nf) {
        // Stays null, so the client receives no list, unless regioncode contains a non-whitespace
        // character. nf is forwarded without any check.
        List<GeoTlStatisticsDTO> sxDataList = null;
        if (StringUtils.isNotBlank(regionCode)) {
            sxDataList = geoTlStatisticsService.getSxmjDataListByXzqdm(regionCode, nf);
        }
        return sxDataList;
    }

    /**
     * 获取三线统计行政区数据
     */
    @GetMapping("getSxmjXzqDataList")
    @ApiOperation(value = "获取三线统计行政区数据")
    public List<Map> getSxmjXzqDataList(@RequestParam("regioncode") String regionCode,@RequestParam("nf") String nf,@RequestParam("type") String type) {
        // Uses the same blank-region guard as the endpoint above. Both nf and type are passed on
        // unchecked, in that order, after the region code.
        List<Map> sxDataList = null;
        if (StringUtils.isNotBlank(regionCode)) {
            sxDataList = geoTlStatisticsService.getSxXzqDataListByXzqdm(regionCode, nf,type);
        }
        return sxDataList;
    }

    /**
     * 获取五线面积统计
     */
    @GetMapping("getWxmjDataList")
    @ApiOperation(value = "获取五线面积统计")
    public List<GeoFlStatisticsDTO> getWxmjDataList(@RequestParam("regioncode") String regioncode,@RequestParam("nf") String nf) {
        // An empty or all-space regioncode skips the five-line service entirely and yields null.
        List<GeoFlStatisticsDTO> wxmjList = null;
        if (StringUtils.isNotBlank(regioncode)) {
            wxmjList = geoFlStatisticsService.getWxmjDataListByXzqdm(regioncode, nf);
        }
        return wxmjList;
    }

    @GetMapping("getKfqdDataList")
    @ApiOperation(value = "获取用地开发强度统计数据")
    public List<GeoDpStrengthDTO> getKfqdDataList(@RequestParam("regioncode") String regioncode, @RequestParam("typecode")String typecode,@RequestParam("nf") String nf) {
        // Only regioncode is guarded. typecode and nf reach the service as given, in the order
        // region, type, year.
        List<GeoDpStrengthDTO> kfqdDataList = null;
        if (StringUtils.isNotBlank(regioncode)) {
            kfqdDataList = geoDpStrengthService.getKfqdDataListByXzqdm(regioncode, typecode,nf);
        }
        return kfqdDataList;
    }

    @GetMapping("getSsfgTypeByDictKey")
    @ApiOperation(value = "获取设施覆盖率统计类型")
    public List<LspDictDTO> getSsfgTypeByDictKey(@RequestParam("ssfgType") String ssfgType) {
        // The guard here is on ssfgType itself, which doubles as the dictionary key. For example,
        // a value of "  " returns null without calling the dictionary client.
        List<LspDictDTO> lspDictDTOList = null;
        if (StringUtils.isNotBlank(ssfgType)) {
            lspDictDTOList = dictClient.getDirectDictList(ssfgType);
        }
        return lspDictDTOList;
    }

    @GetMapping("getSsfgDataList")
    @ApiOperation(value = "获取设施覆盖率统计数据")
    public List<GeoFlCoverDTO> getSsfgDataList(@RequestParam("regioncode") String regioncode, @RequestParam("scope") String scope,@RequestParam("typecode") String typecode,@RequestParam("nf") String nf) {
        // regioncode is the only parameter checked. scope, typecode and nf are forwarded in that
        // order and may be empty.
        List<GeoFlCoverDTO> ssfgDataList = null;
        if (StringUtils.isNotBlank(regioncode)) {
            ssfgDataList = geoFlCoverService.getSsfgDataListByXzqdm(regioncode, scope,typecode,nf);
        }
        return ssfgDataList;
    }

    /**
     * 一张蓝图统计专题图-市级国土空间规划分区面积统计数据
     */
    @GetMapping("/geoSpPartition/list")
    @ApiOperation(value = "获取市级国土空间规划分区面积统计数据")
    List<HashMap> getGeoSpPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "fqdm", required = false) String fqdm, @RequestParam(value = "nf", required = false) String nf) {
        // This test is null/isEmpty rather than isNotBlank, so an xzqdm of " " still takes the
        // region branch. Only a missing or empty xzqdm falls through to the partition-code query.
        // fqdm is optional, so it may itself be null when it reaches that query.
        if (xzqdm != null && !xzqdm.isEmpty())
            return gsPartitionService.findGeoSpPartitionListByXzq(xzqdm, nf);
        else
            return gsPartitionService.findGeoSpPartitionListByFq(fqdm, nf);
    }

    /**
     * 一张蓝图统计专题图-区县级国土空间规划分区面积统计数据
     */
    @ApiOperation(value = "获取区县级国土空间规划分区面积统计数据")
    @GetMapping("/geoSpPartition/qx-list")
    List<HashMap> getGeoSpPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "nf", required = false) String nf) {
        // There is no branching here. Neither xzqdm nor nf is required, so either can be null when
        // passed straight to the district-level query.
        return gsPartitionService.findGeoSpPartitionListByQx(xzqdm, nf);
    }

    /**
     * 一张蓝图统计专题图-市级用途分类面积统计数据
     */
    @GetMapping("/geoLbPartition/list")
    @ApiOperation(value = "获取市级用途分类统计数据")
    List<HashMap> getGeoLbPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "fqdm", required = false) String fqdm, @RequestParam(value = "nf", required = false) String nf) {
        // Mirrors the spatial-partition endpoint with the land-use service. A non-empty xzqdm
        // selects the region query; otherwise the optional fqdm drives the partition-code query.
        if (xzqdm != null && !xzqdm.isEmpty())
            return glPartitionService.findGeoLbPartitionListByXzq(xzqdm, nf);
        else
            return glPartitionService.findGeoLbPartitionListByFq(fqdm, nf);
    }

    /**
     * 一张蓝图统计专题图-区县级用途分类面积统计数据
     */
    @ApiOperation(value = "获取区县级用途分类统计数据")
    @GetMapping("/geoLbPartition/qx-list")
    List<HashMap> getGeoLbPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm, @RequestParam(value = "nf", required = false) String nf) {
        // Like the spatial district endpoint, this is a straight pass-through of possibly-null
        // xzqdm and nf.
        return glPartitionService.findGeoLbPartitionListByQx(xzqdm, nf);
    }
}
