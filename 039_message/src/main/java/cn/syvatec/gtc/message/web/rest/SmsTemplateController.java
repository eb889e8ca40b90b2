/*
 * REST endpoints under /rest/v1/smsTemplate, each passing its arguments straight to
 * SmsTemplateService and returning its result unchanged. Code and id lists arrive as single
 * comma-separated strings, and splitting them is left to the service. Lookups come in four forms:
 * all templates, platform type plus codes, a name fragment, and codes alone on the Ali endpoint.
 */
package cn.syvatec.gtc.message.web.rest;

import cn.syvatec.gtc.message.service.SmsTemplateService;
import cn.syvatec.gtc.msg.domain.dto.SmsTemplateDto;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/rest/v1/smsTemplate")
@Api(value = "SmsTemplateController", tags = "短信模板管理")
public class SmsTemplateController {
    @Autowired
    SmsTemplateService smsTemplateService;

    @GetMapping("/list")
    @ApiOperation("短信模板列表")
    public List<SmsTemplateDto> listTemplate() {
        return smsTemplateService.listTemplate();
    }

    @GetMapping("/findByPlatTypeAndCodes")
    @ApiOperation("按平台类型和code查询模板信息")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "type", value = "平台类型", required = true, paramType = "query", dataType = "String"),
            @ApiImplicitParam(name = "codes", value = "模板code,逗号分隔", required = true, paramType = "query", dataType = "String"),
    })
    public List<SmsTemplateDto> findByPlatTypeAndCodes(@RequestParam("type") String type, @RequestParam("codes") String codes) {
        return smsTemplateService.findByPlatTypeAndCodes(type, codes);
    }

    @GetMapping("/findAllByNameLike")
    @ApiOperation("根据名称模糊查询")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "name", value = "名称", required = true, paramType = "query", dataType = "String"),
    })
    public List<SmsTemplateDto> findAllByNameLike(@RequestParam(value = "name", required = false) String name) {
        return smsTemplateService.findAllByNameLike(name);
    }

    @GetMapping("/findAliTemplateByCodes")
    @ApiOperation("阿里大于平台模板查询接口")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "codes", value = "模板code,逗号分隔", required = true, paramType = "query", dataType = "String"),
    })
    public List<SmsTemplateDto> findAliTemplateByCodes(@RequestParam("codes")String codes) {
        return smsTemplateService.findAliTemplateByCodes(codes);
    }

    @PostMapping("/save")
    @ApiOperation("保存模板")
    public SmsTemplateDto save(@RequestBody SmsTemplateDto smsTemplateDto) {
        return smsTemplateService.save(smsTemplateDto);
    }

    @DeleteMapping("/deleteByIds")
    @ApiOperation("删除模板")
    @ApiImplicitParams({
            @ApiImplicitParam(name = "ids", value = "逗号分隔id列表", required = true, paramType = "query", dataType = "String"),
    })
    public void deleteByIds(@RequestParam("ids") String ids) {
        smsTemplateService.deleteByIds(ids);
    }
}
