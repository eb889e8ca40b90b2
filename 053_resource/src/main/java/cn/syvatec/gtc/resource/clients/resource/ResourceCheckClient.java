package cn.syvatec.gtc.resource.clients.resource;

import cn.syvatec.gtc.resource.config.response.ResponseData;

import java.security.Principal;
import java.util.Map;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Feign proxy for resource inspection and availability checks. It uses the service named by
 * app.services.resource-core, default resource-core, and all paths sit under /resource/check. Each
 * call returns the shared ResponseData wrapper, except queryResourceStatusByResourceId. That one
 * posts its resource ids inside a Map body and returns a raw Map. Query parameter names equal the
 * Java names here. All are required except getAlarms' alarmType, so start and end must always be
 * supplied. isCheckRunning takes a primitive boolean, so isCheck is always sent. checkStatus and
 * checkStatusTime both trigger an inspection with no arguments.
 */
@FeignClient(name = "${app.services.resource-core:resource-core}")
@RequestMapping("/resource/check")
public interface ResourceCheckClient {

    /**
     * @param
     * @return ResponseData
     * @description 获取巡检进度
     */
    @GetMapping("/getProcess")
    ResponseData getProcess();

    /**
     * @param
     * @return ResponseData
     * @description 开启巡检
     */
    @GetMapping("/statusCheck")
    ResponseData checkStatus();

    /**
     * @param
     * @return ResponseData
     * @description 开启巡检,传时间
     */
    @GetMapping("/statusCheckTime")
    ResponseData checkStatusTime();

    /**
     * @param isCheck
     * @return ResponseData
     * @description 获取是否在巡检中state:1否0是
     */
    @GetMapping("/isCheckRunning")
    ResponseData isCheckRunning(@RequestParam("isCheck") boolean isCheck);

    /**
     * @param
     * @return ResponseData
     * @description 实时资源统计接口
     */
    @RequestMapping("/currentResourceStatusStatistics")
    ResponseData currentResourceStatusStatistics();

    /**
     * @param timeInterval
     * @return ResponseData
     * @description 历史资源统计接口，默认为一周
     */
    @RequestMapping("/historicalResourceStatusStatistics")
    ResponseData historicalResourceStatusStatistics(@RequestParam("timeInterval") String timeInterval);

    /**
     * @param keyWord
     * @param pageable
     * @return ResponseData
     * @description 查询失效的资源
     */
    @RequestMapping("/getDownResourcesByKeyWord")
    ResponseData getDownResourcesByKeyWord(@RequestParam("keyWord") String keyWord, Pageable pageable);

    /**
     * @param startDate
     * @param endDate
     * @param pageable
     * @return ResponseData
     * @description 根据失效时间查询失效资源
     */
    @RequestMapping("/getDownResourcesByDate")
    ResponseData getDownResourcesByDate(@RequestParam("startDate") String startDate,
                                        @RequestParam("endDate") String endDate,
                                        Pageable pageable);

    /**
     * @param pageable
     * @return ResponseData
     * @description 查询所有失效资源
     */
    @RequestMapping("/getDownResources")
    ResponseData getDownResources(Pageable pageable);

    /**
     * @param start
     * @param end
     * @param alarmType
     * @param pageable
     * @return ResponseData
     * @description 资源告警信息查询服务
     */
    @GetMapping("/getAlarms")
    ResponseData getAlarms(@RequestParam(value = "start") String start,
                           @RequestParam(value = "end") String end,
                           @RequestParam(value = "alarmType", required = false) String alarmType,
                           Pageable pageable);

    /**
     * @param resourceId
     * @return ResponseData
     * @description 资源状态查询接口
     */
    @RequestMapping("/getResourceStatus")
    ResponseData getResourceStatus(@RequestParam("resourceId") String resourceId);

    /**
     * @param resourceId
     * @return ResponseData
     * @description 资源状态查询接口（调用某个url）
     */
    @RequestMapping("/checkResourceStatus")
    ResponseData checkResourceStatus(@RequestParam("resourceId") String resourceId);

    /**
     * @param principal
     * @return ResponseData
     * @description 查询该用户能否配置资源状态检测
     */
    @RequestMapping("/getMonitorRoleCode")
    ResponseData getMonitorRoleCode(Principal principal);

    /**
     * @description 依据id批量查询资源可用性统计结果
     *
     * @Param: [resId]
     * @Return: java.util.Map
     */
    @RequestMapping("/queryResStatus")
    Map queryResourceStatusByResourceId(@RequestBody Map resId);

}
