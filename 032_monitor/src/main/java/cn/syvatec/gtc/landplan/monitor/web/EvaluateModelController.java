/*
 * Serves two read-only endpoints under rest/monitor backed by MaeModelService: one returns all
 * models, the other looks one up by the required toolName parameter. Both log any exception with
 * its stack trace and swallow it, so callers receive the initial placeholder value instead of an
 * error.
 */
package cn.syvatec.gtc.landplan.monitor.web;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;
import cn.syvatec.gtc.landplan.monitor.service.interf.MaeModelService;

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
@RequestMapping("rest/monitor")
public class EvaluateModelController {
    private static final Logger log = LoggerFactory.getLogger(EvaluateModelController.class);

    @Autowired
    private MaeModelService maeModelService;

    @RequestMapping("/evaluate/model/list")
    public List<MaeModel> getMaeModelList() {
        Map<String, Object> result = new HashMap<>();
        List<MaeModel> maeModeList = new ArrayList<>();
        try {
            maeModeList = maeModelService.findAllMaeModelList();
        } catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return maeModeList;
    }

    @RequestMapping("/evaluate/model")
    public Object getMaeModel(@RequestParam("toolName") String toolName) {
        List<MaeModel> maeModeList = new ArrayList<>();
        // If the lookup throws, this bare Object is what the endpoint returns, so a failed lookup
        // is not signalled by an error status.
        Object object = new Object();
        try {
            object = maeModelService.findMaeModelByToolName(toolName);
        } catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return object;
    }
}
