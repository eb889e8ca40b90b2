/*
 * Manages module types under /rest/moduleType, with ModuleTypeService behind each endpoint: save,
 * bulk delete, detail by id, a code-uniqueness check and a full list. save binds its DTO from
 * request parameters, and delete reads a JSON array body.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ModuleTypeService;
import cn.syvatec.gtc.sso.domain.dto.ModuleTypeDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模块类型
 *
 */
@RestController
@RequestMapping(value = "/rest/moduleType")
public class ModuleTypeController {

    @Autowired
    private ModuleTypeService moduleTypeService;

    /**
     * 保存或修改模块类型
     *
     * @param moduleTypeDto 模块类型
     *
     * @return
     */
    @PostMapping(value = "/save")
    ModuleTypeDto save(ModuleTypeDto moduleTypeDto) {
        // There is no @RequestBody, so the ModuleTypeDto is bound from form fields or query
        // parameters.
        return moduleTypeService.save(moduleTypeDto);
    }

    /**
     * 删除模块类型
     *
     * @param ids
     *
     * @return
     */
    @DeleteMapping
    boolean delete(@RequestBody List<String> ids) {
        // Mapped to the base path itself; the ids arrive as a JSON array in the DELETE body, and
        // the service's boolean is returned.
        return moduleTypeService.delete(ids);
    }

    /**
     * 获取详情
     *
     * @param id
     *
     * @return
     */
    @GetMapping(value = "/{id}")
    ModuleTypeDto findById(@PathVariable(name = "id") String id) {
        return moduleTypeService.findById(id);
    }

    /**
     * 验证code是否唯一
     *
     * @param id
     * @param code
     *
     * @return
     */
    @GetMapping(value = "/{code}/code-only")
    boolean validOnlyCode(@RequestParam(name = "id", required = false) String id,
                          @PathVariable(name = "code") String code) {
        // id is optional and reaches the service as null when omitted; code is taken from the path
        // segment before /code-only.
        return moduleTypeService.validOnlyCode(id, code);
    }

    /**
     * 获取所有种类
     *
     * @return
     */
    @RequestMapping(value = "/commonSearch", method = {RequestMethod.GET, RequestMethod.POST})
    List<ModuleTypeDto> findAll() {
        // Answers both GET and POST on /commonSearch with the same unfiltered list.
        return moduleTypeService.findAll();
    }
}
