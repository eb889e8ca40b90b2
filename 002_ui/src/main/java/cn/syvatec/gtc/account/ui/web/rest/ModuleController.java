/*
 * Manages modules under /rest/module, forwarding every call to ModuleService: save or update, bulk
 * delete, detail by id, a code-uniqueness check, a tree lookup by parent and client, and a
 * module-type list. deleteModules reads a JSON body, while saveModule binds its DTO from request
 * parameters.
 */
package cn.syvatec.gtc.account.ui.web.rest;

import cn.syvatec.gtc.account.ui.service.ModuleService;
import cn.syvatec.gtc.sso.domain.dto.ModuleDto;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 模块
 *
 */
@RestController
@RequestMapping(value = "/rest/module")
public class ModuleController {

    @Autowired
    private ModuleService moduleService;

    /**
     * 保存或修改模块
     *
     * @param moduleDto 模块
     *
     * @return
     */
    @PostMapping(value = "/save")
    ModuleDto saveModule(ModuleDto moduleDto) {
        // Without @RequestBody, the ModuleDto is filled from form fields or query parameters, not
        // from a JSON body.
        return moduleService.saveModule(moduleDto);
    }

    /**
     * 删除模块
     *
     * @param ids 模块编号列表
     */
    @DeleteMapping(value = "/delete")
    public void deleteModules(@RequestBody List<String> ids) {
        // The ids arrive as a JSON array in the DELETE body; the method returns nothing, so the
        // response has no body.
        moduleService.deleteModules(ids);
    }

    /**
     * 获取模块详细信息
     *
     * @param id 模块编号
     *
     * @return
     */
    @PostMapping(value = "/{id}")
    ModuleDto getModuleById(@PathVariable(name = "id") String id) {
        // This detail read is mapped to POST, not GET, so callers must POST to the id path.
        return moduleService.getModuleById(id);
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
        // id is optional and reaches the service as null when absent, while code always comes from
        // the path.
        return moduleService.validOnlyCode(id, code);
    }

    /**
     * 树形查询模块
     *
     * @param pid      父id
     * @param clientId client_id
     *
     * @return
     */
    @PostMapping(value = "/treeSearch")
    List<ModuleDto> treeSearch(@RequestParam(name = "pid", required = false) String pid,
                               @RequestParam(name = "clientId", required = false) String clientId) {
        // pid and clientId are both optional and become null when omitted; the service decides
        // what a null parent or client means.
        return moduleService.treeSearch(pid, clientId);
    }

    /**
     * 获取模块类型列表
     *
     * @return
     */
    @GetMapping(value = "/type")
    List<ModuleDto> findModuleTypes() {
        return moduleService.findModuleTypes();
    }
}
