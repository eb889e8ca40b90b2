/*
 * Feign client for the gis-analysis service; its contextId keeps it apart from GISMiscClient,
 * which targets the same service. Each method posts to one /rest/analysis path and returns the
 * reply as a raw Map. Inputs take one of three forms: a Map or typed model serialized as the JSON
 * body, JSON text already built by the caller and sent as the body, or request parameters.
 */
package cn.syvatec.gtc.gis.clients.analysis;

import cn.syvatec.gtc.gis.domain.data.analysis.IntersectModel;
import cn.syvatec.gtc.gis.domain.data.analysis.TdghscModel;
import cn.syvatec.gtc.gis.domain.data.analysis.TdlyxzModel;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * GIS 空间分析服务：叠加、相交、缓冲与各类专题分析；参数为图层、图形（GeoJSON）与数据源
 */
@FeignClient(name = "gis-analysis", contextId = "gisAnalysisClient")
public interface GISAnalysisClient {

    @PostMapping("/rest/analysis/intersect")
    Map intersect(@RequestBody Map params);

    @PostMapping("/rest/analysis/joint")
    Map joint(@RequestBody Map params);

    @PostMapping("/rest/analysis/multiSimple")
    Map multiSimple(@RequestBody Map params);

    /**
     * Unlike multiSimple, this takes JSON text the caller has already serialized, so the caller
     * controls its exact format.
     */
    @PostMapping("/rest/analysis/multiSimple2")
    Map multiSimple2(@RequestBody String content);

    @PostMapping("/rest/analysis/multiJoint")
    Map multiJoint(@RequestBody String content);

    @PostMapping("/rest/analysis/dgkzxjc")
    Map dgkzxjc(@RequestBody String content);

    @PostMapping("/rest/analysis/buffer")
    Map buffer(@RequestParam("geometry") String geometry, @RequestParam("distance") double distance);

    /**
     * All three inputs are query parameters, as in buffer.
     */
    @PostMapping("/rest/analysis/jsydIntersectYjjbnt")
    Map jsydIntersectYjjbnt(@RequestParam("dataSource") String dataSource, @RequestParam("layerName") String layerName,
                            @RequestParam("geometry") String geometry);

    @PostMapping("/rest/analysis/tdlyxz")
    Map tdlyxzAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/tdlyxz2")
    Map tdlyxzAnalysis2(@RequestBody Map params);

    /**
     * The path sdxz maps to a method named tdlyxzSDAnalysis2; match the service by the path, not
     * by the method name.
     */
    @PostMapping("/rest/analysis/sdxz")
    Map tdlyxzSDAnalysis2(@RequestBody Map params);

    /**
     * Typed models, here and in intersectGa and tdghscGaAnalysis, are serialized by Feign's
     * encoder instead of being assembled into a Map by hand.
     */
    @PostMapping("/rest/analysis/tdlyxzGa")
    Map gaTdlyxzAnalysis(@RequestBody TdlyxzModel model);

    @PostMapping("/rest/analysis/intersectGa")
    Map intersectGa(@RequestBody IntersectModel model);

    @PostMapping("/rest/analysis/tdghsc")
    Map tdghscAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/tdghsc2")
    Map tdghscAnalysis2(@RequestBody Map params);

    @PostMapping("/rest/analysis/tdghscGa")
    Map tdghscGaAnalysis(@RequestBody TdghscModel model);

    @PostMapping("/rest/analysis/tdghscWithExtra")
    Map tdghscWithExtra(@RequestBody Map params);

    @PostMapping("/rest/analysis/yjjbnt")
    Map yjjbntAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/yjjbntzy")
    Map yjjbntzyAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/yjjbntbh")
    Map yjjbntbhAnalsis(@RequestBody Map params);

    @PostMapping("/rest/analysis/ydqk")
    Map ydqkAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/multiCadastre")
    Map multiCadastreAnalysis(@RequestBody Map params);

    @PostMapping("/rest/analysis/nydCompare")
    Map nydAnalysisCompare(@RequestBody Map params);

    /**
     * The model arrives as one pre-serialized string in a query parameter.
     */
    @PostMapping("/rest/analysis/smartLocation")
    Map smartLocation(@RequestParam("analysisModelStr") String analysisModelStr);

    @PostMapping("/rest/analysis/ytgz")
    Map ytgzAnalysis(@RequestBody Map params);
}
