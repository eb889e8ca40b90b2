/*
 * Declares a Feign client for the monitor-manage service, whose name comes from the
 * app.services.monitor-manage property with monitor-manage as the fallback, under the base path
 * rest/analysis-evaluation. It reads conflict-analysis data and double-evaluation patches by
 * region code and year. Each call is a separate GET with no shared client state, so the calls can
 * be made in any order.
 */
package cn.syvatec.gtc.landplan.monitor.common.client;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Every query parameter is marked required = false, so a null argument is left out of the request.
 * The Java parameter xzqdmSq goes on the wire as xzqdm_sq, so code on either side must use that
 * underscored name.
 */
@FeignClient("${app.services.monitor-manage:monitor-manage}")
@RequestMapping("rest/analysis-evaluation")
public interface AnalysisEvaluationClient {
    /**
     * 获取冲突矛盾检查/分析数据
     *
     * @param analysisType 分类：0情势、1总体分析、2经济发展、3建设用地、4耕地保护、5生态环境、6国土整治
     * @param nf           年份
     * @param xzqdm        行政区代码
     * @param xzqdmSq      上级行政区或下级行政区
     */
    @GetMapping("getConflictAnalysisData")
    HashMap getConflictAnalysisData(@RequestParam(value = "analysisType", required = false)String analysisType,
                                                   @RequestParam(value = "nf", required = false)String nf,
                                                   @RequestParam(value = "xzqdm", required = false)String xzqdm,
                                                   @RequestParam(value = "xzqdm_sq", required = false)String xzqdmSq);

    /**
     * 获取双评价图斑
     *
     * @param evaluationType 类别 0：资源环境承载能力 1：国土空间开发适宜性
     * @param evalType       评价结果 0：超载 1：临界超载 2：不超载
     * @param xzqdm          行政区代码
     * @param nf             年份
     */
    @GetMapping("getDoubleEvaluationData")
    List<HashMap<String, Object>> getDoubleEvaluationData(@RequestParam(value = "evaluationType", required = false)String evaluationType,
                                       @RequestParam(value = "evalType", required = false)String evalType,
                                       @RequestParam(value = "nf", required = false)String nf,
                                       @RequestParam(value = "xzqdm", required = false)String xzqdm);

}
