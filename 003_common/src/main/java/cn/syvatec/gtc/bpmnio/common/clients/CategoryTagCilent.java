/*
 * Declares an OpenFeign HTTP client for category tags on the service named by the
 * app.services.bpmnio-define property, which falls back to bpmnio-define.
 */
package cn.syvatec.gtc.bpmnio.common.clients;

import cn.syvatec.gtc.bpmnio.common.domain.CategoryTagDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * @desc: 类别标签接口
 */
@FeignClient(value = "${app.services.bpmnio-define:bpmnio-define}")
@RequestMapping(value = "/define/rest/categoryTag")
public interface CategoryTagCilent {
    /**
     * Sends a GET with no parameters and maps the response body to a list.
     */
    @ApiOperation(value = "获取全部类别列表")
    @GetMapping(value = "/findAll")
    List<CategoryTagDto> findAll();
}
