/*
 * Returns stored config text for a type and version under /config/mock, handing every lookup to
 * MockService and sending its string back as the response body. The shorter path uses the
 * app.version property, and the longer path takes the version from the URL.
 */
package cn.syvatec.gtc.dg.web.rest;

import cn.syvatec.gtc.dg.service.MockService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/config")
public class MockRestController {
    @Autowired
    private MockService mockService;

    /**
     * Filled from the app.version property at startup; this placeholder has no default value.
     */
    @Value("${app.version}")
    protected String appVersion;

    /**
     * 按当前应用版本获取config配置
     *
     * @param type 配置的配置类型
     * @return mock.json 结果
     */
    @GetMapping(value = "/mock/{type}")
    public String getMockInfoByType(@PathVariable(name = "type") String type) {
        return mockService.getMockInfoByTypeAndVersion(type, appVersion);
    }

    /**
     * 根据type和version获取对应的config配置，version为 default 时按空版本查询
     *
     * @param type    配置的配置类型
     * @param version 目前对应的版本号
     * @return mock.json 存储的config结果
     */
    @GetMapping(value = "/mock/{type}/{version}")
    public String getMockInfoByTypeAndVersion(@PathVariable(name = "type") String type, @PathVariable(name = "version") String version) {
        // The literal "default" is turned into an empty version string. Every other value,
        // including the running version, is passed on unchanged.
        if (version.equals("default")) {
            return mockService.getMockInfoByTypeAndVersion(type, "");
        }

        return mockService.getMockInfoByTypeAndVersion(type, version);
    }
}
