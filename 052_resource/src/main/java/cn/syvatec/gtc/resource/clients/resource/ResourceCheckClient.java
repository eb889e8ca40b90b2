/*
 * Declares an OpenFeign client for resource checking on the same remote service as the other
 * clients here, with every path under /resource/check. Its calls start or query status checks,
 * report statistics, list resources that failed checks, fetch alarms, and diagnose or toggle
 * checking for single resources. All but two wrap their result in ResponseData.
 */
package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;

import java.util.Map;

import javax.validation.constraints.NotBlank;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resource/check")
public interface ResourceCheckClient {
    @GetMapping("/getProcess")
    ResponseData getProcess();
    @GetMapping("/statusCheck")
    ResponseData checkStatus();
    @GetMapping("/statusCheckTime")
    ResponseData checkStatusTime();

    /**
     * isCheck is a primitive boolean, so a true or false value is always sent.
     */
    @GetMapping("/isCheckRunning")
    ResponseData isCheckRunning(@RequestParam("isCheck") boolean isCheck);

    //当前资源状态统计接口
    @RequestMapping("/currentResourceStatusStatistics")
    ResponseData currentResourceStatusStatistics();

    //历史资源状态统计接口
    @RequestMapping("/historicalResourceStatusStatistics")
    ResponseData historicalResourceStatusStatistics(@RequestParam("timeInterval")String timeInterval);

    //获取未恢复关键字检测不通过资源
    @RequestMapping("/getDownResourcesByKeyWord")
    ResponseData getDownResourcesByKeyWord(@RequestParam("startDate")String startDate, @RequestParam("endDate")String endDate, @RequestParam("keyWord")String keyWord, Pageable pageable);
    //获取未恢复资源检测不通过资源
    @RequestMapping("/getDownResourcesByDate")
    ResponseData getDownResourcesByDate(@RequestParam("startDate")String startDate, @RequestParam("endDate")String endDate, Pageable pageable);

    /**
     * Pages through failed resources with no date or keyword filter.
     */
    @RequestMapping("/getDownResources")
    ResponseData getDownResources(Pageable pageable);
    //报警信息接口
    @GetMapping("/getAlarms")
    ResponseData getAlarms(@RequestParam("start")String start,@RequestParam("end")String end, @RequestParam(value = "alarmType",required = false)String alarmType,Pageable pageable);

    //获取单个资源的诊断结果历史记录列表
    @RequestMapping("/getResourceStatus")
    ResponseData getResourceStatus(@RequestParam("resourceId")String resourceId);

    //单个资源诊断接口
    @RequestMapping("/checkResourceStatus")
    ResponseData checkResourceStatus(@RequestParam("resourceId")String resourceId);


    @RequestMapping("/getMonitorRoleCode")
    ResponseData getMonitorRoleCode(@RequestParam("resourceId")String resourceId);

    /**
     * Both values go as query parameters; checkable is a primitive boolean, so it is always
     * present in the request.
     */
    @RequestMapping("/enableCheck")
    ResponseData enableResourceCheck(@RequestParam("resourceId") @NotBlank String resourceId, @RequestParam("checkable") @NotBlank boolean checkable);

    /**
     * No HTTP method is set, so the OpenFeign contract issues a GET carrying the id map as its
     * body, and the raw Map reply comes back without a ResponseData wrapper.
     */
    @RequestMapping("/queryResStatus")
    Map queryResourceStatusByResourceId(@RequestBody Map resIds);

    @GetMapping("/deleteAllDownRes")
    ResponseData deleteAllDownRes();

    /**
     * Returns nothing, so a caller learns of failure only through the exception Feign raises on an
     * error status; checkable is a boxed Boolean, and a null value is left out of the request.
     */
    @RequestMapping("/remitResourceCheck")
    public void remitResourceCheck(@RequestParam("resourceId") @NotBlank String resourceId, @RequestParam("checkable") @NotBlank Boolean checkable);
}
