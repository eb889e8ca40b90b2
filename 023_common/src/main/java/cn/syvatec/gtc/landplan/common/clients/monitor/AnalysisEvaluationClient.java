/*
 * Declares a Feign client for the service registered as monitor-manage, with two POST endpoints
 * under rest/analysis-evaluation. Spring Cloud OpenFeign builds the implementation at runtime, so
 * each method call becomes an HTTP request that sends its arguments as request parameters and maps
 * the response body to the declared return type.
 */
package cn.syvatec.gtc.landplan.common.clients.monitor;

import java.util.HashMap;
import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(value = "monitor-manage")
@RequestMapping(value = "rest/analysis-evaluation")
public interface AnalysisEvaluationClient {
    /**
     * All four parameters are declared optional, and the Java name xzqdmSq is sent under the wire
     * name xzqdm_sq; the raw HashMap's keys come from the remote handler.
     */
    @PostMapping("getConflictAnalysisData")
    HashMap getConflictAnalysisData(@RequestParam(value = "analysisType",required =false)String analysisType,
                                    @RequestParam(value = "nf",required =false)String nf,
                                    @RequestParam(value = "xzqdm",required =false)String xzqdm,
                                    @RequestParam(value = "xzqdm_sq",required =false)String xzqdmSq);
    /**
     * Returns one map per record; evaluationType and evalType are separate parameters, both sent
     * on the request.
     */
    @PostMapping("getDoubleEvaluationData")
    List<HashMap<String, Object>> getDoubleEvaluationData(@RequestParam(value = "evaluationType",required =false)String evaluationType,
                                                          @RequestParam(value = "evalType",required =false)String evalType,
                                                          @RequestParam(value = "nf",required =false)String nf,
                                                          @RequestParam(value = "xzqdm",required =false)String xzqdm);
}
