/*
 * Declares an OpenFeign client whose four methods send GET requests to control-land-app under
 * /control-land/screen/data and return each JSON response as a Map of screen statistics. Only
 * getTotalByXzqDm takes an argument, an optional xzqdm query parameter.
 */
package cn.syvatec.gtc.control.common.client.land;

import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * No configuration class is named here, so these calls keep Feign's default settings, unlike the
 * clients that use FeignTimeoutConfiguration.
 */
@FeignClient(name = "control-land-app")
@RequestMapping("/control-land/screen/data")
public interface ScreenDataClient {


    /**
     * 不动产大屏用地预审与选址审批统计
     * @return
     */
    @GetMapping("/getYsszProcCount")
    @ResponseBody
    public Map<String, Object> getYsszProcCount();

    /**
     * 不动产大屏用地预审与选址监控
     * @return
     */
    @GetMapping("/getTotal")
    @ResponseBody
    public Map<String, Object> getTotal();

    /**
     * 不动产大屏用地预审与选址监控
     * @return
     */
    @GetMapping("/getTotalByXzqDm")
    @ResponseBody
    public Map<String, Object> getTotalByXzqDm(@RequestParam(name = "xzqdm", required = false) String xzqdm);

    /**
     * 不动产大屏用地预审与选址平均用时
     * @return
     */
    @GetMapping("/getYsszAverageProcTime")
    @ResponseBody
    public Map<String, Object> getYsszAverageProcTime();


}
