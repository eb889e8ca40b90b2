/*
 * Exposes REST endpoints under /rest/form-view for logical forms, converting between FormViewDTO
 * request or response bodies and FormView entities and handing every query, save, patch, delete
 * and key check to the injected FormViewService. Spring's BeanUtils copies properties by matching
 * name in both directions. Failures are handled two ways: lookup and delete log the error and
 * answer null or false, while save and patch log it and rethrow it wrapped in a RuntimeException.
 */
package cn.syvatec.gtc.formcenter.web.rest;

import cn.syvatec.gtc.formcenter.dto.annotation.CommonApiResponses;
import cn.syvatec.gtc.formcenter.entity.FormView;
import cn.syvatec.gtc.formcenter.service.FormViewService;
import cn.syvatec.gtc.formclient.common.dto.BasePageDTO;
import cn.syvatec.gtc.formclient.common.dto.FormViewDTO;
import cn.syvatec.gtc.formclient.common.dto.PageInfo;
import cn.syvatec.gtc.formclient.common.result.CommonPageResult;

import com.alibaba.fastjson.JSON;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PatchMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "逻辑表单接口类", tags = "逻辑表单", description = "逻辑表单")
@Controller
@RequestMapping(value = "/rest/form-view")
@CommonApiResponses
public class FormViewRestController {

    private static final Logger log = LoggerFactory.getLogger(FormViewRestController.class);

    @Autowired
    private FormViewService formViewService;

    /**
     * 功能描述 分页获取逻辑表单
     */
    @ApiOperation(notes = "分页获取逻辑表单", value = "分页获取逻辑表单")
    @PostMapping(value = "/list/data/page")
    @ResponseBody
    public Object formViewListDataPage(@RequestBody PageInfo pageInfo,@RequestParam("formViewDTOJsonStr") String formViewDTOJsonStr) {
        // The paging info arrives as the request body, but the filter arrives as a JSON string
        // query parameter; fastjson parses it into a FormViewDTO, and a malformed string throws
        // before the service is called.
        FormViewDTO formViewDTO = JSON.parseObject(formViewDTOJsonStr,FormViewDTO.class);
        BasePageDTO<FormView> basePageDTO =  formViewService.listByPage(pageInfo,formViewDTO);
        // Only the current page's rows and the total count from the page info reach the client;
        // any other paging fields are dropped.
        return new CommonPageResult(basePageDTO.getList(), basePageDTO.getPageInfo().getTotal());
    }

    /**
     * 功能描述 查询所有
     */
    @ApiOperation(value = "获取逻辑表单列表", notes = "获取逻辑表单列表")
    @PostMapping(value = "/list/data/all")
    @ResponseBody
    List<FormViewDTO> formViewListDataAll(@RequestBody FormViewDTO formViewDTO){
        FormView queryFormView = new FormView();
        BeanUtils.copyProperties(formViewDTO,queryFormView);
        // The service receives the request DTO itself as the filter.
        List<FormView> formViewList = this.formViewService.queryListForRest(formViewDTO);
        List<FormViewDTO> formViewDTOList = new ArrayList<>();
        // Each entity is copied into a new DTO in the order the service returned it, so an empty
        // result gives an empty JSON array.
        formViewList.forEach(o -> {
            FormViewDTO formView = new FormViewDTO();
            BeanUtils.copyProperties(o,formView);
            formViewDTOList.add(formView);
        });
        return formViewDTOList;
    }

    /**
     * 功能描述 查询单个逻辑表单
     */
    @ApiOperation(value = "查询单个逻辑表单", notes = "查询单个逻辑表单")
    @GetMapping(value = "/findOne")
    @ResponseBody
    FormViewDTO findOne(@RequestParam("formViewId") String formViewId){
        // When selectById returns null, BeanUtils.copyProperties rejects the null source, and the
        // catch block turns that, like any other failure, into a null response.
        try {
            FormView formView = this.formViewService.selectById(formViewId);
            FormViewDTO formViewDTO = new FormViewDTO();
            BeanUtils.copyProperties(formView ,formViewDTO);
            return formViewDTO;
        }catch (Exception e){
            // Only the message is logged here, not the stack trace.
            log.error(e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * 功能描述 保存逻辑表单
     */
    @ApiOperation(value = "保存逻辑表单", notes = "保存逻辑表单")
    @RequestMapping(value = "/save", method = RequestMethod.POST)
    @ResponseBody
    public FormViewDTO save(@RequestBody FormViewDTO formViewDTO) {
        try {
            FormView formView = new FormView();
            // The service gets both the copied entity and the original DTO. The response is the
            // request DTO object, so changes the service makes only to the entity are not copied
            // back into it.
            BeanUtils.copyProperties(formViewDTO ,formView);
            this.formViewService.saveView(formView,formViewDTO);
            return formViewDTO;
        }catch (Exception e){
            log.error(e.getLocalizedMessage(), e);
            // Wrapping lets checked exceptions leave the method and reach Spring's error handling,
            // so the client receives a failure rather than a normal body.
            throw new RuntimeException(e);
        }
    }

    /**
     * 功能描述 编辑逻辑表单
     */
    @ApiOperation(value = "编辑逻辑表单", notes = "编辑逻辑表单")
    @PatchMapping(value = "/editPatch")
    @ResponseBody
    public FormViewDTO editPatch(@RequestBody FormViewDTO formViewDTO) {
        try {
            FormView formView = new FormView();
            BeanUtils.copyProperties(formViewDTO,formView);
            this.formViewService.editPatchView(formView,formViewDTO);
            return formViewDTO;
        }catch (Exception e){
            log.error(e.getLocalizedMessage(), e);
            throw new RuntimeException(e);
        }
    }

    /**
     * 功能描述 删除逻辑表单
     */
    @ApiOperation(value = "删除逻辑表单", notes = "删除逻辑表单")
    @DeleteMapping(value = "/{formViewId}")
    @ResponseBody
    public boolean delete(@PathVariable("formViewId") String formViewId) {
        try {
            // The result is true only when deleteView returns without throwing; any exception is
            // logged and reported as false.
            this.formViewService.deleteView(formViewId);
            return true;
        }catch (Exception e){
            log.error(e.getLocalizedMessage());
            return false;
        }
    }

    @ApiOperation(value = "校验Key的唯一性")
    @GetMapping("/{key}/key-only")
    @ResponseBody
    public boolean validOnlyKey(@RequestParam(name = "id", required = false) String id, @PathVariable("key") String key) {
        // The id parameter is optional and may be null. It is passed through unchanged, so the
        // answer comes entirely from the service.
        return formViewService.validOnlyKey(id, key);
    }
}
