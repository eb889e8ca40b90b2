/*
 * Manages operations under /rest/v1/operations through OperationService. Create and update both
 * call saveOrUpdate, and create clears the incoming id first. Delete answers true once the service
 * returns, and the list endpoint returns whatever the service's findAll gives.
 */
package cn.syvatec.gtc.sso.web.rest;

import cn.syvatec.gtc.sso.domain.dto.OperationDto;
import cn.syvatec.gtc.sso.service.OperationService;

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
 * 操作管理接口（OperationManagerClient）
 */
@Api(value = "OperationController", tags = "操作管理接口")
@RestController
@RequestMapping("/rest/v1/operations")
public class OperationController {

    @Autowired
    private OperationService operationService;

    @ApiOperation("新增操作")
    @PostMapping
    public OperationDto createOperation(@RequestBody OperationDto operationDto) {
        // Any id in the POST body is discarded, so this path never hands saveOrUpdate an existing
        // id. PUT keeps the id from the body.
        operationDto.setId(null);
        return operationService.saveOrUpdate(operationDto);
    }

    @ApiOperation("更新操作")
    @PutMapping
    public OperationDto updateOperation(@RequestBody OperationDto operationDto) {
        // The body goes through unchanged; nothing here checks that it carries an id.
        return operationService.saveOrUpdate(operationDto);
    }

    @ApiOperation("删除操作")
    @DeleteMapping("/{id}")
    public Boolean deleteOperation(@PathVariable("id") String id) {
        operationService.delete(id);
        // Failures reach the client only as exceptions; a normal return always reports true.
        return true;
    }

    @ApiOperation("操作详情")
    @GetMapping("/{id}")
    public OperationDto findById(@PathVariable("id") String id) {
        return operationService.findById(id);
    }

    @ApiOperation("操作编码是否未被使用")
    @GetMapping("/valid-code")
    public Boolean validOnlyCode(@RequestParam(name = "id", required = false) String id, @RequestParam("code") String code) {
        // id is optional and passes as null when omitted. code is required, and Spring rejects the
        // request without it.
        return operationService.validOnlyCode(id, code);
    }

    @ApiOperation("全部操作")
    @GetMapping
    public List<OperationDto> findAll() {
        return operationService.findAll();
    }
}
