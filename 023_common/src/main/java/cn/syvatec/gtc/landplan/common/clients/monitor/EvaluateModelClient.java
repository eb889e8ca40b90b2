/*
 * Declares Feign calls to the monitor-manage service under rest/monitor: one returns every
 * evaluation model, and the other looks models up by tool name.
 */
package cn.syvatec.gtc.landplan.common.clients.monitor;

import cn.syvatec.gtc.landplan.common.entity.examine.MaeModel;

import java.util.List;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient("monitor-manage")
@RequestMapping("rest/monitor")
public interface EvaluateModelClient {

    @RequestMapping("/evaluate/model/list")
    List<MaeModel> getMaeModelList();

    /**
     * Overloads the no-argument getMaeModelList by parameter count, and the reply decodes into a
     * raw Map whose values callers must cast.
     */
    @RequestMapping("/evaluate/model")
    Map getMaeModelList(@RequestParam("toolName") String toolName);

}
