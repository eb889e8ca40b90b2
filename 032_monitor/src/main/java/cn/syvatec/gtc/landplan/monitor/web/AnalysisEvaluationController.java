/*
 * Receives optional query parameters under rest/analysis-evaluation and packs them into a
 * parameter map. It passes that map through MapUtil.nullToEmpty and hands the result to either the
 * conflict-analysis service or the evaluation service, returning whatever the service gives back.
 * Neither endpoint checks its inputs itself. Any exception from splitting, building the map or the
 * service call is logged by message only and answered with null rather than an empty result.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.core.utils.MapUtil;
import cn.syvatec.gtc.landplan.monitor.service.interf.ConflictAnalysisService;
import cn.syvatec.gtc.landplan.monitor.service.interf.DoubleEvaluationService;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("rest/analysis-evaluation")
public class AnalysisEvaluationController {
    private static final Logger log = LoggerFactory.getLogger(AnalysisEvaluationController.class);

    @Autowired
    ConflictAnalysisService conflictAnalysisService;

    @Autowired
    DoubleEvaluationService doubleEvaluationService;

    /**
     * Desc:根据分析类型、年份、行政区代码及逗号分隔的行政区代码列表查询冲突分析数据，出错时返回null
     * @return HashMap
     */
    @RequestMapping("getConflictAnalysisData")
    public HashMap getConflictAnalysisData(@RequestParam(value = "analysisType", required = false) String analysisType,
                               @RequestParam(value = "nf", required = false) String nf,
                               @RequestParam(value = "xzqdm", required = false) String xzqdm,
                               @RequestParam(value = "xzqdm_sq", required = false) String xzqdm_sq) {
        HashMap map = Maps.newHashMapWithExpectedSize(1);
        try {
            List<String> list = new ArrayList<>();
            // xzqdm_sq is declared optional but is split without a check, so an absent value
            // throws here and the request ends in the catch block with null. A value such as
            // "4101,4102" becomes the two-element list [4101, 4102]. String.split drops trailing
            // empty strings, so "4101," yields a single element.
            String[] sqArr = xzqdm_sq.split(",");
            for (int i = 0; i < sqArr.length; i++) {
                list.add(sqArr[i]);
            }
            Map<String, Object> params = new HashMap<>();
            params.put("xzqdm",xzqdm);
            params.put("nf",nf);
            params.put("xzqdm_sq",list);
            params.put("analysisType",analysisType);
            Map<String, Object> paramsMap = MapUtil.nullToEmpty(params);
            map= conflictAnalysisService.getAnalysisDataList(paramsMap);
            return map;
        } catch (Exception e) {
            // Only the message is logged, without the stack trace, so the cause of a null response
            // has to be traced from the message alone.
            log.error(e.getMessage());
            return null;
        }
    }

    /**
     * Desc:按评价类型、评价层级、年份、行政区代码查询评价数据，出错时返回null
     * @return  List<HashMap<String, Object>>
     */
    @RequestMapping("getDoubleEvaluationData")
    public List<HashMap<String, Object>> getDoubleEvaluationData(@RequestParam(value = "evaluationType", required = false) String evaluationType,
                                                           @RequestParam(value = "evalType", required = false) String evalType,
                                                           @RequestParam(value = "nf", required = false) String nf,
                                                           @RequestParam(value = "xzqdm", required = false) String xzqdm) {
        List<HashMap<String, Object>> mapList = new ArrayList<>();
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("xzqdm", xzqdm);
            params.put("nf", nf);
            // The request parameter evaluationType is stored under the key evalType, while the
            // request parameter evalType only decides the level key below.
            params.put("evalType", evaluationType);
            // The level key is added only for the two recognised values dxpj and jcpj. Any other
            // value, or none at all, leaves level out of the map altogether.
            if("dxpj".equals(evalType)){
                params.put("level", "dxpj");
            }else if("jcpj".equals(evalType)){
                params.put("level", "jcpj");
            }
            Map<String, Object> paramsMap = MapUtil.nullToEmpty(params);
            mapList = doubleEvaluationService.getEvaluationDataList(paramsMap);
            return mapList;
        } catch (Exception e) {
            // As in the conflict endpoint, a failure yields null, not the empty list created
            // above, and only the message is logged.
            log.error(e.getMessage());
            return null;
        }
    }
}
