/*
 * Feign client for the logical-form view endpoints of the form application, all under
 * /form-center/rest/form-view. It covers a paged list, a full list, a lookup by id, save,
 * patch-style edit and delete. Requests and responses use FormViewDTO, except the paged list,
 * which returns an untyped Object.
 */
package cn.syvatec.gtc.portal.core.clients;

import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;

import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Because url is set, Feign calls this address directly and does not resolve form-app through
 * discovery. The property default supplies a fixed host when app.services.form-app-url is unset.
 */
@FeignClient(value = "form-app" ,url = "${app.services.form-app-url:http://203.0.113.8:8013}")
@RequestMapping("/form-center/rest/form-view")
public interface TestClient {
    /**
     * A request has only one body, which carries the PageInfo. So the view filter goes as a JSON
     * string in a query parameter.
     */
    @ApiOperation(value="分页获取逻辑表单", notes="分页获取逻辑表单")
    @PostMapping("/list/data/page")
    Object formViewListDataPage(@RequestBody PageInfo pageInfo, @RequestParam("formViewDTOJsonStr")  String formViewDTOJsonStr);

    @ApiOperation(value="获取逻辑列表", notes="获取逻辑列表")
    @PostMapping("/list/data/all")
    List<FormViewDTO> formViewListDataAll(@RequestBody FormViewDTO formViewDTO);

    /**
     * The id goes as the formViewId query parameter, not in the path as it does for delete.
     */
    @ApiOperation(value="查询单个逻辑表单", notes="查询单个逻辑表单")
    @GetMapping(value = "findOne")
    FormViewDTO findOne(@RequestParam("formViewId") String formViewId);

    @ApiOperation(value="保存逻辑表单", notes="保存逻辑表单")
    @RequestMapping(value = {"/save"}, method = RequestMethod.POST)
    FormViewDTO save(@RequestBody FormViewDTO formViewDTO);

    @ApiOperation(value="编辑逻辑表单", notes="编辑逻辑表单")
    @PatchMapping(value = {"/editPatch"})
    FormViewDTO editPatch(@RequestBody FormViewDTO formViewDTO);

    /**
     * The id is a path segment, and the boolean is read from the response body.
     */
    @ApiOperation(value="删除逻辑表单", notes="删除逻辑表单")
    @DeleteMapping(value = "/{formViewId}")
    boolean delete(@PathVariable("formViewId") String formViewId);
}
