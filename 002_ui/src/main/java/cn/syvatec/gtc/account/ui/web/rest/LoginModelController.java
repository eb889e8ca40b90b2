/*
 * Provides the JSON endpoints behind the login-mode pages: an edit endpoint that creates or
 * updates depending on whether an id is present, lookups by code and id, deletion, a paged search
 * and a code-existence check. It also lists and deletes the page resources stored for a project.
 * All persistence goes through ConfigureService. The paged endpoints convert LayPageable's 1-based
 * page into a zero-based PageRequest and repackage the result as a LayPage.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ConfigureService;
import cn.syvatec.gtc.account.ui.vo.LayPage;
import cn.syvatec.gtc.account.ui.vo.LayPageable;
import cn.syvatec.gtc.common.http.result.PageResult;
import cn.syvatec.gtc.sso.domain.dto.LoginModelDto;
import cn.syvatec.gtc.storage.domain.dto.StorageDto;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/rest/login-model")
public class LoginModelController {
    @Autowired
    private ConfigureService configureService;

    /**
     * 编辑登录模式
     *
     * @param loginModelDto LoginModelDto
     * @return
     */
    @PostMapping(value = "/edit")
    LoginModelDto edit(@RequestBody LoginModelDto loginModelDto) {
        LoginModelDto item = null;
        // A null or empty id marks a new login mode and goes to createLoginModel; any other id
        // goes to updateLoginModel.
        if (StringUtils.isEmpty(loginModelDto.getId())) {
            item = configureService.createLoginModel(loginModelDto);
        } else {
            item = configureService.updateLoginModel(loginModelDto);
        }
        return item;
    }

    /**
     * 查询登录模式
     *
     * @param code
     * @return
     */
    @GetMapping(value = "/code/{code}")
    LoginModelDto findByCode(@PathVariable(name = "code") String code) {
        // Looks up by the code value rather than by the record id that getDetail below uses.
        return configureService.findLoginModelByCode(code);
    }

    /**
     * 查询登录模式详细
     *
     * @param id
     * @return
     */
    @GetMapping(value = "/{id}")
    LoginModelDto getDetail(@PathVariable(name = "id") String id) {
        return configureService.findLoginModel(id);
    }

    /**
     * 删除登录模式
     *
     * @param id
     * @return
     */
    @DeleteMapping(value = "/{id}/delete")
    boolean deletePage(@PathVariable(name = "id") String id) {
        // Passes the path id to ConfigureService.deletePage and returns its boolean as the
        // response.
        return configureService.deletePage(id);
    }

    /**
     * 查询登录模式列表
     *
     * @param pageable LayPageable
     * @param code     编码
     * @param desc     描述
     * @return
     */
    @GetMapping(value = "/list")
    LayPage<LoginModelDto> listLoginModels(LayPageable pageable,
                                           @RequestParam(name = "code", required = false) String code,
                                           @RequestParam(name = "desc", required = false) String desc) {
        // Page 2 with limit 20 becomes PageRequest(1, 20), rows 21 to 40; the code and desc
        // filters arrive as null when absent.
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        Page<LoginModelDto> recordPage = configureService.listLoginModels(pageRequest, code, desc);
        return new LayPage<>(recordPage.getTotalElements(), recordPage.getContent());
    }

    /**
     * 检查登录模式code是否可用
     *
     * @param code
     * @return
     */
    @GetMapping("/code/exist")
    boolean checkCode(@RequestParam("code") String code) {
        // Returns loginModelExist's result unchanged, so the caller gets the service's existence
        // flag for this code.
        return configureService.loginModelExist(code);
    }

    /**
     * 项目-获取页面资源
     *
     * @param pageable LayPageable
     * @param proId    项目id
     * @param name     资源名称
     * @return
     */
    @GetMapping(value = "/page/resources")
    @ApiOperation("项目模式-获取页面资源")
    public LayPage<StorageDto> pageResources(LayPageable pageable,
                                             @RequestParam(name = "proId") String proId,
                                             @RequestParam(name = "name", required = false) String name) {
        PageRequest pageRequest = new PageRequest(pageable.getPage() - 1, pageable.getLimit());
        // The client id literal matches the clientId that SystemController.pageResources gives the
        // page-resources view; the third argument is always null here.
        PageResult<StorageDto> recordPage = configureService.pageResources("accountUIClientID", proId, null, pageRequest, name);
        // The total comes from the result's meta page info, unboxed to long for LayPage, while the
        // rows come from getData.
        return new LayPage<>(recordPage.getMeta().getPage().getTotalElements().longValue(),
                recordPage.getData());
    }

    /**
     * 项目模式-删除页面资源
     *
     * @param ids
     * @return
     */
    @DeleteMapping(value = "/page-resources")
    @ApiOperation("项目模式-删除页面资源")
    public boolean deletePageResources(@RequestBody List<String> ids) {
        // The resource ids arrive as a JSON array in the DELETE body and are removed in one
        // service call.
        return configureService.deletePageResources(ids);
    }
}
