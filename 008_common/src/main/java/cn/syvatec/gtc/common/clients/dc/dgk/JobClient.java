/*
 * Declares a Spring Cloud OpenFeign client for the "dgk-app" service under /v1/job, covering the
 * job lifecycle, logs, timing configuration, file upload, deletion and search. Each interface call
 * becomes an HTTP request built from its mapping and parameter annotations, and the response is
 * decoded into a ResultBean. The nested configuration class supplies the encoder, which lets add
 * send its MultipartFile as a multipart/form-data part alongside the ordinary calls.
 */
package cn.syvatec.gtc.common.clients.dc.dgk;

import cn.syvatec.gtc.common.domain.core.ResultBean;

import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import io.swagger.annotations.ApiOperation;

import java.util.Map;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * 数据采集kettleJob相关接口
 */
@FeignClient(name = "dgk-app", configuration = JobClient.FeignSupportConfig.class)
@RequestMapping("/v1/job")
public interface JobClient {

    /**
     * 运行job
     *
     * @param id
     * @return
     */
    @PostMapping("/start")
    ResultBean startJob(@RequestParam(name = "id")String id);

    /**
     * 获取日志
     *
     * @param job_id
     * @return
    */
    @RequestMapping("/log")
    ResultBean getLog(@RequestParam(name = "job_id")long job_id);

    /**
     * 获取所有job列表
     *
     * @return
     */
    @RequestMapping("/list")
    ResultBean getJobList();

    /**
     * 停止job
     *
     * @param id
     * @return
     
     */
    @PostMapping("/stop")
    ResultBean stopJob(@RequestParam(name = "id")String id);




    /**
     * 获取定时配置
     *
     * @param id
     * @return
     
     */
    @GetMapping("/timing/get")
    ResultBean getTiming(@RequestParam(name = "id",defaultValue = "")String id);

    /**
     * 设置定时
     *
     * @param id
     * @param timing
     * @return
     * @throws Exception
    */
    @PostMapping("/timing/set")
    ResultBean setTiming(@RequestParam(name = "id",defaultValue = "")String id,@RequestBody Map timing) throws Exception;

    /**
     * 根据id编辑
     *
     * @param id
     * @return
     
     */
    @PostMapping("/timing/edit")
    ResultBean edit(@RequestParam(name = "id",defaultValue = "")String id,@RequestParam(name = "description",defaultValue = "")String description,@RequestParam(name = "name",defaultValue = "")String name,@RequestParam(name = "status",defaultValue = "")String status);

    /**
     * 上传kjb文件
     */
    @PostMapping(value = "/add",consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    ResultBean add(@RequestParam(name = "description")String description,@RequestParam(name = "name")String name, @RequestPart(name = "kjbfile") MultipartFile kjbfile);


    /**
     * 获取历史日志
     * @return
     */
    @RequestMapping("/log/his")
    ResultBean getLogHis(@RequestParam(name = "id")String jobId,@RequestParam(name = "page")int page,@RequestParam(name = "size")int size);


    /**
     * kettle做删除工作
     * @return
     */
    @ApiOperation("kettle删除job")
    @DeleteMapping("/detele/job/{jobid}")
    ResultBean deleteJob(@PathVariable(name = "jobid")Integer jobid);
    /**
     * kettle做删除工作
     * @return
     */
    @ApiOperation("kettle删除transformation")
    @DeleteMapping("/detele/tran/{tranid}")
    ResultBean deleteTran(@PathVariable(name = "tranid")Integer tranid);


    /**
     * 可以根据job、kjb、ktr、transformation和开始时间。结束时间进行模糊搜索
     * @return
     */
    @ApiOperation("通过条件查询kettle中的job和transformation")
    @GetMapping("/list/search")
    ResultBean searchByNameAndTime(@RequestParam(name = "keyword")String keyword,@RequestParam(name = "startdate")String startdate,@RequestParam(name = "enddate")String enddate);


    @Configuration
    class FeignSupportConfig {

        /**
         * ObjectFactory lets SpringEncoder fetch the HTTP message converters when it encodes a
         * request, rather than when this bean is created.
         */
        @Autowired
        private ObjectFactory<HttpMessageConverters> messageConverters;

        /**
         * Registering an Encoder bean here replaces Feign's default encoder for this client's
         * requests.
         */
        @Bean
        public Encoder feignFormEncoder() {
            // SpringFormEncoder encodes bodies declared as multipart/form-data, which is how add
            // sends kjbfile as the "kjbfile" part. It hands other bodies to SpringEncoder, so
            // setTiming's @RequestBody Map is still written through the converters.
            return new SpringFormEncoder(new SpringEncoder(messageConverters));
        }
    }
}
