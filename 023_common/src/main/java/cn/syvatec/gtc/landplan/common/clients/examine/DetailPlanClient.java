/*
 * Declares a Feign client that calls the examine-manage service with HTTP POST under
 * rest/detail-plan and sends every argument as a request parameter. Two calls fetch detailed-plan
 * content and land records for a plan id as typed lists. The third returns the reply as an untyped
 * Object, which callers must convert themselves.
 */
package cn.syvatec.gtc.landplan.common.clients.examine;

import cn.syvatec.gtc.landplan.common.entity.examine.GeoDetailedContent;
import cn.syvatec.gtc.landplan.common.entity.examine.GeoDetailedLand;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The service name is resolved through Spring Cloud discovery, and the class-level path is put in
 * front of each method's mapping.
 */
@FeignClient("examine-manage")
@RequestMapping("rest/detail-plan")
public interface DetailPlanClient {

    /**
     * 获取总规空间实际用是否一致专项列表
     * @param id
     * @param proType
     * @param regionCode
     * @param nf
     */
    @PostMapping("/getOrProjectList")
    Object getOrProjectList(@RequestParam(name = "id") String id, @RequestParam(name = "proType") String proType,
                                            @RequestParam(name = "regionCode") String regionCode, @RequestParam(name = "nf") String nf);

    /**
     * 根据规划ID获取详规面积及条件
     * @param ghId
     * @return
     */
    @PostMapping("/detailedContent")
    List<GeoDetailedContent> geoDetailedContentByGhId(@RequestParam(name = "ghId") String ghId);

    /**
     * 根据规划ID获取详规地块信息
     * @param ghId
     * @return
     */
    @PostMapping("/detailedLand")
    List<GeoDetailedLand> getDetailedLandByGhId(@RequestParam(name = "ghId") String ghId);

}
