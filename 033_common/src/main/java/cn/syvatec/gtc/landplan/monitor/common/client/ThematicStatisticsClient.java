package cn.syvatec.gtc.landplan.monitor.common.client;

import cn.syvatec.gtc.landplan.index.common.domain.dto.LspDictDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoDpStrengthDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlCoverDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoFlStatisticsDTO;
import cn.syvatec.gtc.landplan.monitor.common.domain.dto.GeoTlStatisticsDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 专题分析接口（服务层通信）
 *
 */
@RequestMapping("rest/thematic-statistics")
@FeignClient("${app.services.monitor-manage:monitor-manage}")
public interface ThematicStatisticsClient {
    /**
     * 获取水系面积数据
     * @param regioncode 区域代码
     * @param nf 年份
     * @return 水系面积统计对象
     */
    @GetMapping("getSxmjDataList")
    List<GeoTlStatisticsDTO> getSxmjDataList(@RequestParam("regioncode") String regioncode,
                                             @RequestParam("nf") String nf);

    /**
     * All three parameters are required, unlike the partition lookups below. The call returns raw
     * maps, so callers handle keys and value types themselves.
     */
    @GetMapping("getSxmjXzqDataList")
    List<Map> getSxmjXzqDataList(@RequestParam("regioncode") String regioncode,
                                 @RequestParam("nf") String nf,
                                 @RequestParam("type") String type);

    /**
     * 获取森林面积数据
     * @param regioncode 区域代码
     * @param nf 年份
     * @return 森林面积统计对象
     */
    @GetMapping("getWxmjDataList")
    List<GeoFlStatisticsDTO> getWxmjDataList(@RequestParam("regioncode") String regioncode,
                                             @RequestParam("nf") String nf);
    /**
     * 开发强度数据
     * @param regioncode 区域代码
     * @param typecode 类型
     * @param nf 年份
     * @return 开发强度统计对象
     */
    @GetMapping("getKfqdDataList")
    List<GeoDpStrengthDTO> getKfqdDataList(@RequestParam("regioncode") String regioncode,
                                           @RequestParam("typecode") String typecode,
                                           @RequestParam("nf") String nf);

    /**
     * 根据字典编码获取字典双评价类型
     * @param ssfgType 字段名
     * @return 类型集合
     */
    @GetMapping("getSsfgTypeByDictKey")
    List<LspDictDTO> getSsfgTypeByDictKey(@RequestParam("ssfgType") String ssfgType);
    /**
     * 双评价统计数据
     * @param regioncode 区域代码
     * @param scope 范围
     * @param typecode 类型
     * @param nf 年份
     * @return 双评价统计对象
     */
    @GetMapping("getSsfgDataList")
    List<GeoFlCoverDTO> getSsfgDataList(@RequestParam("regioncode") String regioncode,
                                        @RequestParam("scope") String scope,
                                        @RequestParam("typecode") String typecode,
                                        @RequestParam("nf") String nf);

    /**
     * 国土空间分区划定
     *
     * @param xzqdm 行政区代码
     * @param fqdm  0-生态修复保护/1-城镇空间准入，无:三类分区
     * @param nf    年份
     */
    @GetMapping("/geoSpPartition/list")
    List<HashMap> getGeoSpPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                        @RequestParam(value = "fqdm", required = false) String fqdm,
                                        @RequestParam(value = "nf", required = false) String nf);

    /**
     * 根据行政区代码查询区划代码
     *
     * @param xzqdm 行政区代码
     * @param nf    年份
     */
    @GetMapping("/geoSpPartition/qx-list")
    List<HashMap> getGeoSpPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf);


    /**
     * 生态保护红线
     *
     * @param xzqdm   行政区代码,传省级则查州市县，传市级则查区县
     * @param fqdm    分区代码
     * @param nf      年份
     */
    @GetMapping("/geoLbPartition/list")
    List<HashMap> getGeoLbPartitionList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                        @RequestParam(value = "fqdm", required = false) String fqdm,
                                        @RequestParam(value = "nf", required = false) String nf);

    /**
     * 基于区划代码查行政区代码
     *
     * @param xzqdm 行政区代码，传省级则查州市县，传市级则查区县
     * @param nf    年份
     */
    @GetMapping("/geoLbPartition/qx-list")
    List<HashMap> getGeoLbPartitionQxList(@RequestParam(value = "xzqdm", required = false) String xzqdm,
                                          @RequestParam(value = "nf", required = false) String nf);

}
