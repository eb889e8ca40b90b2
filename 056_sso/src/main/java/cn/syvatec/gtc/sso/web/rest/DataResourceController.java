/*
 * Exposes data resources under /rest/v1/data-resources and hands query or path values to
 * DataResourceService. It supports lookup by module and code, creation from individual query
 * parameters, and deletion by id. The handlers add no checks of their own.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.DataResourceDto;
import cn.syvatec.gtc.sso.service.DataResourceService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 数据资源接口（DataResourceClient）
 */
@Api(value = "DataResourceController", tags = "数据资源接口")
@RestController
@RequestMapping("/rest/v1/data-resources")
public class DataResourceController {

    @Autowired
    private DataResourceService dataResourceService;

    @ApiOperation("按模块编码与资源编码查询数据资源")
    @GetMapping("/code")
    public DataResourceDto getDataResource(@RequestParam("moduleCode") String moduleCode, @RequestParam("code") String code) {
        // The service takes code first and moduleCode second, so the arguments are swapped
        // relative to this method's parameter list.
        return dataResourceService.getByModuleCodeAndCode(code, moduleCode);
    }

    @ApiOperation("保存数据资源")
    @PostMapping
    public DataResourceDto saveDataResource(@RequestParam("moduleCode") String moduleCode, @RequestParam("name") String name,
                                            @RequestParam("code") String code, @RequestParam(name = "url", required = false) String url) {
        // Creation is built from query parameters, not a JSON body. url is null when omitted, and
        // the fifth argument is always null from this endpoint.
        return dataResourceService.createDataResource(code, name, url, moduleCode, null);
    }

    @ApiOperation("删除数据资源")
    @DeleteMapping("/{id}")
    public Boolean deleteDataResource(@PathVariable("id") String id) {
        return dataResourceService.deleteDataResource(id);
    }
}
