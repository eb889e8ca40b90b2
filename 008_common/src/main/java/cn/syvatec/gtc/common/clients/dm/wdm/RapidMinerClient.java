/*
 * Feign client for the wdm-app service under /wdm/rest/rapid that runs services and manages jobs.
 * execService posts a service name with a parameter string, and submitJob posts job details as a
 * raw String body. job, log and deletejob each carry a job id in the URL path, and stopping a job
 * is sent as a GET to /delete/job/{id}. jobs sends its repositoryName argument under the query
 * name location, so renaming the Java parameter leaves the request unchanged. Unlike the other
 * methods, log names no HTTP method in its mapping.
 */
package cn.syvatec.gtc.common.clients.dm.wdm;

import cn.syvatec.gtc.common.domain.core.PageBean;
import cn.syvatec.gtc.common.domain.core.ResultBean;

import io.swagger.annotations.ApiOperation;

import javax.validation.Valid;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * The interface-level path is put in front of each method path, giving URLs such as
 * /wdm/rest/rapid/job/{id} and /wdm/rest/rapid/submit/job.
 */
@FeignClient("wdm-app")
@RequestMapping(value = "/wdm/rest/rapid")
public interface RapidMinerClient {
    /**
     * 执行RapidService
     *
     * @param service
     * @param paramString
     * @return
     */
    @PostMapping(value = "/execService")
    @ApiOperation(value = "执行RapidService")
    ResultBean execService(@RequestParam(name = "service") String service, @RequestParam(name = "paramString") String paramString);

    /**
     * 查询job
     *
     * @param jobId
     * @return
     */
    @GetMapping(value = "/job/{id}")
    @ApiOperation(value = "查询job")
    ResultBean job(@PathVariable(name = "id") String jobId);

    /**
     * 查询jobs
     *
     * @param repositoryName
     * @param page
     * @param size
     * @return
     */
    @GetMapping(value = "/jobs")
    @ApiOperation(value = "查询jobs")
    PageBean jobs(@RequestParam(name = "location") String repositoryName, @RequestParam(name = "page", defaultValue = "0") int page,
                  @RequestParam(name = "size", defaultValue = "10") int size);

    /**
     * 停止job
     *
     * @param jobId
     * @return
     */
    @GetMapping(value = "/delete/job/{id}")
    @ApiOperation(value = "停止job")
    ResultBean deletejob(@PathVariable(name = "id") String jobId);

    /**
     * 日志
     *
     * @param jobId
     * @return
     */
    @ApiOperation(value = "job日志")
    @RequestMapping(value = "/log/job/{id}")
    ResultBean log(@PathVariable(name = "id") String jobId);

    /**
     * 提交job
     *
     * @param jobInfo
     * @return
     */
    @ApiOperation(value = "提交一个job")
    @PostMapping(value = "/submit/job")
    ResultBean submitJob(@RequestBody @Valid String jobInfo);
}
