package cn.syvatec.gtc.csc.deploy.client.monitor;

import cn.syvatec.gtc.csc.deploy.domain.dto.ApplicationDTO;

import feign.RequestTemplate;
import feign.codec.Encoder;
import feign.form.spring.SpringFormEncoder;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.boot.autoconfigure.http.HttpMessageConverters;
import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.cloud.openfeign.support.SpringEncoder;
import org.springframework.context.annotation.Bean;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RequestPart;
import org.springframework.web.multipart.MultipartFile;

/**
 * @description: 应用管理
 */
@FeignClient(name = "${app.services.deploy-ui:deploy-ui}", url = "${app.deploy-ui:localhost}", configuration = ApplicationManagerClient.MultipartSupportConfig.class)
@RequestMapping("/monitor/rest/v1/app")
public interface ApplicationManagerClient {

    /**
     * 查询所有应用
     *
     * @return List<ApplicationDTO>
     */
    @GetMapping("/list")
    List<ApplicationDTO> list();

    /**
     * 根据id查询应用
     *
     * @param id 应用ID
     * @return ApplicationDTO
     */
    @GetMapping("/{id}")
    ApplicationDTO findById(@PathVariable("id") String id);

    /**
     * 根据应用名称查询
     *
     * @param appName 应用名称
     * @return
     */
    @GetMapping("/appName")
    List<ApplicationDTO> findByAppName(@RequestParam("appName") String appName);

    /**
     * 分页查询FEIGN配置
     *
     * @param param
     * @param pageable
     * @return
     */
    @GetMapping("/feign/page")
    Page<ApplicationDTO> feignPage(@RequestParam(name = "param", required = false) String param, Pageable pageable);

    /**
     * 查询日志
     *
     * @param appId
     * @param len
     * @return
     */
    @GetMapping("/current/log")
    String checkLog(@RequestParam(name = "id") String appId, @RequestParam(name = "num") int len);

    /**
     * 查询应用所有版本
     *
     * @return List<String>
     */
    @GetMapping("/getApplicationVersions")
    List<String> getApplicationVersions();

    /**
     * 上传配置文件
     *
     * @param id
     * @param path
     * @return
     */
    @PostMapping(value = "/uploadConfig", consumes = MediaType.MULTIPART_FORM_DATA_VALUE)
    Map<String, Object> uploadConfig(@RequestParam("id") String id, @RequestParam("path") String path, @RequestPart("file") MultipartFile... file);

    /**
     * 查询应用名称和应用ID
     *
     * @param type
     * @param appName
     * @return
     */
    @GetMapping("/getAppInfoForFormSelect")
    List<Map<String, Object>> getAppInfoForFormSelect(@RequestParam(name = "type", required = false) String type, @RequestParam(name = "appName", required = false) String appName);

    /**
     * 配置列表
     *
     * @param appId
     * @param configPath
     * @return
     */
    @GetMapping("/feign/configList")
    Page<Map<String, Object>> feignConfigList(@RequestParam(name = "appId") String appId, @RequestParam(name = "configPath") String configPath);

    /**
     * 删除配置
     *
     * @param appId
     * @param configName
     * @param applicationVersion
     * @return
     */
    @GetMapping("/deleteConfig")
    boolean deleteConfig(@RequestParam(name = "appId") String appId, @RequestParam(name = "configName") String configName, @RequestParam(name = "configPath") String applicationVersion);

    /**
     * 检查配置名称是否存在
     *
     * @param appId
     * @param configName
     * @param applicationVersion
     * @return
     */
    @GetMapping("/checkConfig")
    String checkConfig(@RequestParam(name = "appId") String appId, @RequestParam(name = "configName") String configName, @RequestParam(name = "configPath") String applicationVersion);

    /**
     * Writes the files of uploadConfig as multipart/form-data, all of them under the part name file.
     */
    class MultipartSupportConfig {
        @Bean
        Encoder feignFormEncoder(ObjectFactory<HttpMessageConverters> messageConverters) {
            return new SpringFormEncoder(new SpringEncoder(messageConverters)) {
                @Override
                public void encode(Object object, Type bodyType, RequestTemplate template) {
                    // SpringFormEncoder keys an array by each file's own name, so files sharing a name would keep only one.
                    if (MultipartFile[].class.equals(bodyType)) {
                        super.encode(Collections.singletonMap("file", object), MAP_STRING_WILDCARD, template);
                    } else {
                        super.encode(object, bodyType, template);
                    }
                }
            };
        }
    }
}
